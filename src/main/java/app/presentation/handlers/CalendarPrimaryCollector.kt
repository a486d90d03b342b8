/*
 * Collects the calendar primary state into a new CalendarCollector given the fragment and 5.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment

internal suspend fun collectCalendarPrimary(fragment: CalendarFragment) {
    fragment.viewModel.primaryState.collect(CalendarCollector(fragment, 5))
}
