/*
 * Collects the filter view model's typeSelections flow into FilterFlowCollector2, which also
 * receives the MixedListAdapter given to this task.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

class FilterCollectTask(private val fragment: FilterFragment, private val filterArgs: MixedListAdapter) {
    suspend fun collect() {
        fragment.viewModel.typeSelections.collect(FilterFlowCollector2(filterArgs, 7))
    }
}
