/*
 * Reads the first value from the customer-info flow and stores its data in isMoonMode, treating
 * null data as false.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import kotlinx.coroutines.flow.first

class CalendarRefreshJob(private val viewModel: CalendarViewModel) {
    suspend operator fun invoke() {
        val isMoon = viewModel.isMoonMode
        val flow = viewModel.calendarRepository.observeCustomerInfo()
        val isMoonValue = flow.first().data ?: false
        isMoon.value = isMoonValue
    }
}
