/*
 * Collects the view model's zodiacSignFlow and hands every value to a kind-1 CalendarEventUpdater.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment

internal suspend fun CalendarEventFragment.calendarEventCollector3() {
    val localZodiac = viewModel.zodiacSignFlow
    localZodiac.collect(CalendarEventUpdater(this, 1))
}
