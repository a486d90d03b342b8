/*
 * Builds a write-transaction lambda, run by a realm write as a (MutableRealm) -> Unit, that
 * removes the calendar events whose day, month and year equal the date.
 */
package app.notifications

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import java.time.LocalDate

/** Deletes the calendar events stored for [date]. */
internal class CalendarEventDeleteAction(
    private val date: LocalDate,
) : (io.realm.kotlin.MutableRealm) -> Unit {
    override fun invoke(realm: io.realm.kotlin.MutableRealm) {
        val events = realm.query(
            CalendarEvent::class,
            "day == $0 AND month == $1 AND year == $2",
            date.dayOfMonth,
            date.monthValue,
            date.year,
        )
        // Every match of the query is deleted, so two events on one day both go, and no match
        // means nothing is removed.
        realm.delete(events)
    }
}
