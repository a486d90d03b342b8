/*
 * Feeds the view model's crystals flow into a mode-1 CollectorAdapter for the list adapter,
 * collecting only while the fragment's view lifecycle is at least STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import kotlinx.coroutines.flow.FlowCollector

suspend fun startCrystalCollection(fragment: CrystalCollectionFragment, adapter: MixedListAdapter) {
    fragment.viewLifecycleOwner.whenStarted {
        val cells = fragment.viewModel.crystals
        val handler: FlowCollector<Any?> = CollectorAdapter(1, adapter, fragment)
        cells.collect(handler)
    }
}
