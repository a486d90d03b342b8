/*
 * Submits each language selection list from the filter view model to the mixed list adapter.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

class FilterStateCollector2(
    private val fragment: FilterFragment,
    private val viewState: MixedListAdapter,
) {
    suspend fun run() {
        fragment.viewModel.languageSelections.collect {
            // Null emissions are skipped, which leaves the adapter's current items unchanged.
            if (it != null) viewState.submitItems(it)
        }
    }
}
