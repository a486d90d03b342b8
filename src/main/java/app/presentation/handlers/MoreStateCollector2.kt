/*
 * Collects the view model's stateFlow into a MoreStateCollector built with the fragment and 2.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.MoreFragment

class MoreStateCollector2(private val fragment: MoreFragment) {
    suspend fun start() {
        fragment.viewModel.stateFlow.collect(MoreStateCollector(fragment, 2))
    }
}
