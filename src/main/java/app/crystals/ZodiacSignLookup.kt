/*
 * Returns the first CalendarEntry whose value equals the string, or null when none matches.
 */
package app.crystals

object ZodiacSignLookup {

    fun fromValue(value: String): CalendarEntry? {
        return CalendarEntry.values().find { it.value == value }
    }
}
