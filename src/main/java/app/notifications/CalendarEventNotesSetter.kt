/*
 * Builds a write-transaction lambda that replaces the notes of the calendar event stored for one
 * date.
 */
package app.notifications

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import java.time.LocalDate

internal class CalendarEventNotesSetter(
    private val date: LocalDate,
    private val notes: String?,
) : (io.realm.kotlin.MutableRealm) -> Unit {
    override fun invoke(realm: io.realm.kotlin.MutableRealm) {
        // If no event exists for that date, find() returns null and nothing is written; a null
        // notes value clears the stored notes.
        realm.query(
            CalendarEvent::class,
            "day == $0 AND month == $1 AND year == $2",
            date.dayOfMonth,
            date.monthValue,
            date.year,
        ).first().find()?.let {
            it.notes = notes
        }
    }
}
