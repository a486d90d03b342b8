/*
 * Streams all CalendarEvent rows whose year lies in an inclusive range, emitting again as the
 * results change, through a FlowStage.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent

/** Calendar events whose year lies between [startYear] and [endYear], inclusive. */
internal suspend fun calendarEventYearRangeFlow(
    collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    repository: RealmStore,
    startYear: Int,
    endYear: Int,
) {
    // A startYear of 3 and an endYear of 5 match years 3, 4 and 5; a startYear above endYear
    // matches nothing.
    repository.realm
        .query(CalendarEvent::class, "year >= $0 AND year <= $1", startYear, endYear)
        .find()
        .asFlow()
        .collect(FlowStage(collector, 4))
}
