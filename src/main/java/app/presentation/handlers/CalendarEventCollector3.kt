/*
 * Collects the view model's load state (notifsObserver) and hands every value to a kind-1 CalendarEventUpdater.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment

internal suspend fun CalendarEventFragment.calendarEventCollector3() {
    val localZodiac = viewModel.notifsObserver
    localZodiac.collect(CalendarEventUpdater(this, 1))
}
