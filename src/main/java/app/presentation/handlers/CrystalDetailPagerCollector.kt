/*
 * Collects the crystal detail view model's pages flow into a ChainedFlowCollector built from the
 * adapter, fragment and pager, with 0 as its last argument. collectData suspends while the flow is
 * being collected.
 */
package app.presentation.handlers

import androidx.viewpager2.widget.ViewPager2
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class CrystalDetailPagerCollector(
    private val fragment: CrystalDetailFragment,
    private val adapter: MixedListAdapter,
    private val pager: ViewPager2
) {

    suspend fun collectData() {
        val viewModel = fragment.viewModel
        val collector = ChainedFlowCollector(adapter, fragment, pager, 0)
        viewModel.pages.collect(collector)
    }
}
