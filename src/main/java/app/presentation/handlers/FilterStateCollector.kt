/*
 * Collects the view model's activeFilterCountFlow, passing each value to a FilterCountObserver.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.FilterFragment

suspend fun collectFilterState(fragment: FilterFragment) {
    fragment.viewModel.activeFilterCountFlow.collect(FilterCountObserver(fragment, 1))
}
