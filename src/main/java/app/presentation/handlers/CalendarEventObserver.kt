/*
 * Sends every sign from the view model's selected-sign flow to the calendar's zodiac info widget.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment

class CalendarEventObserver(
    private val fragment: CalendarFragment,
) {
    suspend fun run() {
        fragment.viewModel.selectedSignFlow.collect { sign -> fragment.calendarRoot.zodiacInfoWidget.setZodiac(sign) }
    }
}
