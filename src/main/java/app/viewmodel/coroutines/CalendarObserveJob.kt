package app.viewmodel.coroutines

import androidx.lifecycle.asFlow
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel

/**
 * Observes `observedLiveData` of [CalendarViewModel] as a flow.
 */
internal class CalendarObserveJob(private val viewModel: CalendarViewModel) {
    /**
     * Coroutine body. Converts the live data to a flow and forwards each
     * value to [CalendarCollector].
     */
    suspend fun run() {
        // Unlike the state flow jobs, this returns if the converted flow completes; values share
        // CalendarCollector, tagged 2.
        viewModel.observedLiveData.asFlow().collect(
            CalendarCollector(viewModel, 2)
        )
    }
}
