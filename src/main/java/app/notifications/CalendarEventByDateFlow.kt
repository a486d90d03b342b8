/*
 * Watches the single CalendarEvent whose day, month and year fields match a LocalDate, and
 * collects that object's change events through a FlowStage around the collector.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import java.time.LocalDate

/** Calendar event for an exact day. */
internal suspend fun calendarEventByDateFlow(
    collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    repository: RealmStore,
    date: LocalDate,
) {
    // first() observes one match only, so if several events share a date just one of them is
    // followed.
    repository.realm
        .query(
            CalendarEvent::class,
            "day == $0 AND month == $1 AND year == $2",
            date.dayOfMonth,
            date.monthValue,
            date.year,
        )
        .first()
        .asFlow()
        .collect(FlowStage(collector, 3))
}
