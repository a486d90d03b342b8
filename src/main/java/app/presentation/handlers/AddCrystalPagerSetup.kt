/*
 * Starts AddCrystalCollectionCollector with the fragment, the list adapter, the circle indicator
 * and the pager once the fragment's view lifecycle reaches STARTED. whenStarted holds the
 * collection while the view is below that state and cancels it when the view lifecycle is
 * destroyed.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import me.relex.circleindicator.CircleIndicator3

internal class AddCrystalPagerSetup(
    val fragment: AddCrystalFragment,
    val helper: MixedListAdapter,
    val indicator: CircleIndicator3,
    val pager: ViewPager2
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.whenStarted {
            AddCrystalCollectionCollector(fragment, helper, indicator, pager).collect()
        }
    }
}
