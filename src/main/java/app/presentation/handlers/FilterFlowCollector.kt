/*
 * Regroups each emitted crystal list into names keyed by color, then passes that map and the
 * adapter to the fragment.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

suspend fun filterFlowCollector(fragment: FilterFragment, adapter: MixedListAdapter) {
    fragment.viewModel.categoryToUi.collect { crystalList ->
        val map = crystalList
            .groupBy({ it.color.color }, { it.name /* display name */ })
        fragment.filterGroupObserver(map, adapter)
    }
}
