package app.notifications

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import java.time.LocalDate

internal class CalendarEventNotesSetter(
    private val date: LocalDate,
    private val notes: String?,
) : (W7.s_2) -> Unit {
    override fun invoke(realm: W7.s_2) {
        realm.D(
            CalendarEvent::class,
            "day == $0 AND month == $1 AND year == $2",
            date.dayOfMonth,
            date.monthValue,
            date.year,
        ).b().b()?.let {
            // A null notes value clears the stored notes. When no event exists for the day,
            // nothing is written.
            it.notes = notes
        }
    }
}
