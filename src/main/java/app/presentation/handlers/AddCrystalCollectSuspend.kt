/*
 * Feeds each shapeSource value from the fragment's view model into a FilterRefreshHandler over the
 * adapter; start stays suspended while collection runs.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalCollectSuspend(
    private val fragment: AddCrystalFragment,
    private val adapter: MixedListAdapter
) {
    suspend fun start() {
        fragment.viewModel.shapeSource.collect(FilterRefreshHandler(adapter));
    }
}
