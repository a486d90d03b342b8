/*
 * Collects the calendar secondary state into a new CalendarCollector given the fragment and 6.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment

internal suspend fun collectCalendarSecondary(fragment: CalendarFragment) {
    fragment.viewModel.secondaryState.collect(CalendarCollector(fragment, 6))
}
