/*
 * Feeds the add-crystal screen's image list flow into a CrystalCollectionFlowCollector, which
 * updates the adapter, indicator and pager on each emission. collectData suspends for as long as
 * that flow is being collected.
 */
package app.presentation.handlers

import androidx.viewpager2.widget.ViewPager2
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import kotlin.jvm.internal.Ref
import me.relex.circleindicator.CircleIndicator3

class AddCrystalCollectionCollector(
    private val fragment: AddCrystalFragment,
    private val adapter: MixedListAdapter,
    private val indicator: CircleIndicator3,
    private val pager: ViewPager2
) {

    suspend fun collectData() {
        // Each collectData call creates a fresh flag, so every new collection treats its first
        // emission as the initial load.
        val firstLoad = Ref.BooleanRef()
        firstLoad.element = true
        val viewModel = fragment.viewModel
        val collector = CrystalCollectionFlowCollector(adapter, indicator, pager, firstLoad, fragment)
        viewModel.imageListSource.collect(collector)
    }
}
