/*
 * Parses the date text with CalendarEvent's database formatter and collects that date's events
 * into a MoreUserCollector built with 3; text that does not parse throws before any collecting.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel
import java.time.LocalDate

internal class MoreCalendarDateCoroutine(
    private val viewModel: MoreViewModel,
    private val dateText: String
) {
    suspend operator fun invoke() {
        val date = LocalDate.parse(dateText, CalendarEvent.dbDateFormatter)

        viewModel.preferenceStore.calendar.eventsOn(date).collect(
            MoreUserCollector(viewModel, 3)
        )
    }
}
