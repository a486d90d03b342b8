/*
 * Increments the stored calendar-open count by reading the tracker's current value once, then
 * saving that value plus one.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import kotlinx.coroutines.flow.first

class CalendarOpenCounter(private val viewModel: CalendarViewModel) {
    suspend fun count() {
        val count = viewModel.calendarOpenTracker.getCalendarOpens().first()+
                1
        viewModel.calendarOpenTracker.saveCalendarOpens(count)
    }
}
