/*
 * Runs FilterFlowCollector with the fragment and its adapter while the filter view lifecycle is at
 * least STARTED, and suspends it below that.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

class FilterLoadTask(private val fragment: FilterFragment, private val filterArgs: MixedListAdapter) {
    suspend fun load() {
        fragment.viewLifecycleOwner.whenStarted(FilterFlowCollector(fragment, filterArgs))
    }
}
