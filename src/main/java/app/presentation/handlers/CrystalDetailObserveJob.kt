/*
 * Collects detailStateFlow until the coroutine is cancelled, handing each state to a
 * CrystalDetailEventHandler built with the fragment, the list adapter and kind 2.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class CrystalDetailObserveJob(
    private val fragment: CrystalDetailFragment,
    private val item: MixedListAdapter
) {
    suspend fun run() {
        val f = fragment
        f.viewModel.detailStateFlow.collect(CrystalDetailEventHandler(f, item, 2))
    }
}
