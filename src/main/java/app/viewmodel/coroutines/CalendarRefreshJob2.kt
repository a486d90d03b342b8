package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel

/**
 * Runs a refresh on the settings store of [CalendarViewModel].
 */
internal class CalendarRefreshJob2(private val viewModel: CalendarViewModel) {
    /** Coroutine body. */
    suspend fun run() {
        // Any exception from refresh propagates to the launching scope uncaught.
        viewModel.settingsStore.refresh()
    }
}
