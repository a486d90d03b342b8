package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent

/** Calendar events whose year lies between [startYear] and [endYear], inclusive. */
internal suspend fun calendarEventYearRangeFlow(
    collector: Y9.g_2,
    repository: RealmStore,
    startYear: Int,
    endYear: Int,
) {
    // Both bounds are inclusive. If startYear is greater than endYear, no event matches.
    repository.realm
        .D(CalendarEvent::class, "year >= $0 AND year <= $1", startYear, endYear)
        .a()
        .L()
        .b(FlowStage(collector, 4))
}
