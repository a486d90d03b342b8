package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel

/**
 * Passes [text] to [CalendarViewModel.reminderStore] together with the
 * current [CalendarViewModel.selectedDateFlow] value.
 * */
internal class CalendarSaveJob(private val viewModel: CalendarViewModel, private val text: String) {
    /** Coroutine body. */
    suspend fun run() {
        // Uses whatever date is selected when the job runs, not when it was launched.
        viewModel.reminderStore.save(viewModel.selectedDateFlow.value!!, text)
    }
}
