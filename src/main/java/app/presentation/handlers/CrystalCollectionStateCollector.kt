/*
 * Collects the view model's stateFlow into a CollectionCollector bound to the fragment, suspending
 * start while collecting.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment

class CrystalCollectionStateCollector(private val fragment: CrystalCollectionFragment) {
    suspend fun start() {
        fragment.viewModel.stateFlow.collect(CollectionCollector(fragment));
    }
}
