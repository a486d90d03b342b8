/*
 * Applies each emitted crystal image list to the add-crystal pager: the adapter gets the new
 * items, the page indicator is attached or cleared, and the pager moves to the selected crystal.
 * The first-load flag is shared with the caller that created it.
 */
package app.presentation.handlers

import androidx.viewpager2.widget.ViewPager2
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import me.relex.circleindicator.CircleIndicator3

class CrystalCollectionFlowCollector(
    private val adapter: MixedListAdapter,
    private val indicator: CircleIndicator3,
    private val pager: ViewPager2,
    private val firstLoad: Ref.BooleanRef,
    private val fragment: AddCrystalFragment
) : FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        adapter.setItems(value, false)
        adapter.notifyDataSetChanged()
        // A single page or an empty list shows no dots, so the indicator is only bound when there
        // are two or more pages.
        if (value.size > 1) {
            indicator.setViewPager(pager)
        } else {
            indicator.removeAllViews()
        }
        // On the first emission jump to the stored selection without animation
        if (firstLoad.element) {
            pager.setCurrentItem(fragment.viewModel.selectedIndexFlow.value.toInt(), false)
            firstLoad.element = false
        }
        // This runs on every emission, including the first, so after the instant jump the pager
        // still animates to selectedCrystalIndex.
        pager.setCurrentItem(fragment.viewModel.selectedCrystalIndex(), true)
    }
}
