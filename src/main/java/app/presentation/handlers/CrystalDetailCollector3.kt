/*
 * Feeds the view model's chakras StateFlow into a kind-0 CrystalDetailEventHandler so that the
 * chakra section follows every list. A StateFlow never completes, so this suspends until
 * cancelled.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import kotlinx.coroutines.flow.StateFlow

internal suspend fun CrystalDetailFragment.crystalDetailCollector3(
    adapter: MixedListAdapter
) {
    val localZodiac: StateFlow<List<Any?>> = viewModel.chakras


    localZodiac.collect(CrystalDetailEventHandler(this, adapter, 0))
}
