package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import java.time.LocalDate

/** Calendar event for an exact day. */
internal suspend fun calendarEventByDateFlow(
    collector: Y9.g_2,
    repository: RealmStore,
    date: LocalDate,
) {
    // Same day, month and year match as the delete and upsert actions, so all three address the
    // same stored event.
    repository.realm
        .D(
            CalendarEvent::class,
            "day == $0 AND month == $1 AND year == $2",
            date.dayOfMonth,
            date.monthValue,
            date.year,
        )
        .b()
        .a()
        .b(FlowStage(collector, 3))
}
