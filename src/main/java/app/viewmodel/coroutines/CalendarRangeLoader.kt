/*
 * Collects the calendar repository's state flow for a start and end date, handing each emission to
 * a ChainedFlowCollector in mode 1.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import app.presentation.handlers.ChainedFlowCollector
import java.time.LocalDate

class CalendarRangeLoader(
    private val viewModel: CalendarViewModel,
    private val startDate: LocalDate,
    private val endDate: LocalDate
) {
    suspend fun load() {
        viewModel.calendarDependencies.repository.state
            .collect(ChainedFlowCollector(viewModel,startDate,endDate,mode=1))
    }
}
