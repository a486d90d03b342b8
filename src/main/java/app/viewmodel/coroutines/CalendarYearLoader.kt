/*
 * Loads calendar events for the years a date range covers, passing only years (2024-11-20 to
 * 2025-02-01 gives 2024 to 2025) and handing each emission to CalendarCollector in mode 0.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import java.time.LocalDate

class CalendarYearLoader(
    private val viewModel: CalendarViewModel,
    private val startDate: LocalDate,
    private val endDate: LocalDate
) {
    suspend fun load() {
        val startDateString = startDate.year
        val endDateString = endDate.year
        // Remote events for a signed-in user, local ones otherwise
        viewModel.localStore.yearRangeFlow(startDateString,endDateString).collect(CalendarCollector(viewModel,0))
    }
}
