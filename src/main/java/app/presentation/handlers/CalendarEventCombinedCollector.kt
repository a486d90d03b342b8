/*
 * Pairs the latest subtitleResId and errorMessage values and hands each pair to a kind-2
 * CalendarEventUpdater. Nothing is emitted until both flows have produced a value.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.asFlow

internal suspend fun CalendarEventFragment.calendarEventCombinedCollector() {
    combine(
        viewModel.subtitleResId.asFlow(),

        viewModel.errorMessage.asFlow()
    ) { subtitleResId, errorMessage ->
        subtitleResId to errorMessage
    }.collect(CalendarEventUpdater(this, 2))
}
