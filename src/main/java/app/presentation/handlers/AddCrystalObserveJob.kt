/*
 * Collects the view model's sizeSource flow until the coroutine is cancelled, passing each value
 * to a FilterRefreshHandler built on the list adapter with kind 1.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalObserveJob(
    private val fragment: AddCrystalFragment,
    private val item: MixedListAdapter
) {
    suspend fun run() {
        val f = fragment
        f.viewModel.sizeSource.collect(FilterRefreshHandler(item, 1))
    }
}
