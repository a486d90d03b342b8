package app.viewmodel.coroutines

import app.flow.FlowUtils
import app.flow.ValueFlow
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel

class CalendarRefreshJob(private val viewModel: CalendarViewModel) {
    suspend operator fun invoke() {
        val isMoon = viewModel.isMoonMode
        val flow = viewModel.calendarRepository.moonModeFlow()
        // A null result payload counts as moon mode off.
        val isMoonValue = (FlowUtils.first(flow) as CollectionResult).data as Boolean? ?: false
        // null: no expected previous value
        (isMoon as ValueFlow).updateState(null, isMoonValue)
    }
}
