/*
 * Passes the job's date and null to the remote store API's load call and returns nothing.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import java.time.LocalDate

class CalendarLoadJob(
    private val viewModel: CalendarViewModel,
    private val date: LocalDate
) {
    suspend operator fun invoke() {
        viewModel.remoteStore.api.load(date, null)
    }
}
