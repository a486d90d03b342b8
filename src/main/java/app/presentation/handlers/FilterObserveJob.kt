/*
 * Collects matchingCountFlow into a FilterCountObserver of kind 0, so each count updates the
 * results label.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.FilterFragment

class FilterObserveJob(
    private val fragment: FilterFragment
) {
    suspend fun run() {
        val f = fragment
        f.viewModel.matchingCountFlow.collect(FilterCountObserver(f, 0))
    }
}
