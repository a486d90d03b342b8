/*
 * Once the fragment's view lifecycle is STARTED, runs CrystalDetailPagerCollector.collectData with
 * the fragment, adapter and pager. whenStarted holds the collection while the view is below
 * STARTED and cancels it when the view is destroyed.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

internal class CrystalDetailPagerSetup(
    val fragment: CrystalDetailFragment,
    val helper: MixedListAdapter,
    val pager: ViewPager2
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.whenStarted {
            CrystalDetailPagerCollector(fragment, helper, pager).collectData()
        }
    }
}
