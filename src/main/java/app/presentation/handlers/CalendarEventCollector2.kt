/*
 * Shows each selected date in the label through CalendarEventUpdater kind 0, which expects
 * LocalDate values.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment

suspend fun calendarEventCollector2(fragment: CalendarEventFragment) {
    fragment.viewModel.selectedDateFlow.collect(CalendarEventUpdater(fragment, 0))
}
