/*
 * Pairs the latest subtitleResId and errorMessage values and hands each pair to a kind-2
 * CalendarEventUpdater. Nothing is emitted until both flows have produced a value.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment
import kotlinx.coroutines.flow.combine

internal suspend fun CalendarEventFragment.calendarEventCombinedCollector() {
    combine(
        viewModel.subtitleResId,

        viewModel.errorMessage
    ) { subtitleResId, errorMessage ->
        subtitleResId to errorMessage
    }.collect(CalendarEventUpdater(this, 2))
}
