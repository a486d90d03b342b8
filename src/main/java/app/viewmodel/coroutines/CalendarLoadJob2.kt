package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import kotlinx.coroutines.flow.first

/**
 * Seeds the moon mode flag from the first value of
 * `calendarRepository.observeCustomerInfo()` (premium), then collects `selectedDateFlow`.
 */
internal class CalendarLoadJob2(private val viewModel: CalendarViewModel) {
    /**
     * Coroutine body. Never returns, because collecting the selected date
     * state flow does not complete.
     */
    suspend fun run(): Nothing {
        // Only the first emission is read, so later moon mode changes are not tracked here; a null
        // data value is treated as off.
        viewModel.isMoonMode.value =
            viewModel.calendarRepository.observeCustomerInfo()
                .first().data ?: false
        // Seeding happens before collection starts, so the collector sees the flag already set.
        viewModel.selectedDateFlow.collect(
            CalendarCollector(viewModel, 1)
        )
    }
}
