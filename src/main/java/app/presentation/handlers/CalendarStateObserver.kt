/*
 * Pushes each moon phase value from the view model into the calendar's moon widget.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment

class CalendarStateObserver(
    private val fragment: CalendarFragment,
) {
    suspend fun run() {
        fragment.viewModel.moonPhaseFlow.collect { flow -> fragment.calendarRoot.moonWidget.setPhaseInfo(flow) }
    }
}
