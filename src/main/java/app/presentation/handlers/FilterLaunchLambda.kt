/*
 * Passes v() and a block to W_2.k. Inside the block, the view model's eraSelections flow is
 * collected into a FilterFlowCollector2 that wraps the given adapter.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

suspend fun FilterFragment.launchFilterCollection(adapter: MixedListAdapter) {
    val fragment = this
    val owner = fragment.v()
    androidx.lifecycle.W_2.k(owner) {
        val model = fragment.viewModel
        val collector = FilterFlowCollector2(adapter, 5)
        model.eraSelections.collect(collector)
    }
}
