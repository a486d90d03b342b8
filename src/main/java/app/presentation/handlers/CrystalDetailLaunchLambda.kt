/*
 * Passes v() and a block to W_2.k. Inside the block, the view model's crystalDetails flow is
 * collected by a CrystalDetailEventHandler that holds this fragment and the given adapter.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

suspend fun CrystalDetailFragment.launchCrystalDetailCollection(adapter: MixedListAdapter) {
    val fragment = this
    val owner = fragment.v()
    androidx.lifecycle.W_2.k(owner) {
        val model = fragment.viewModel
        val handler = CrystalDetailEventHandler(fragment, adapter, 4)
        model.crystalDetails.collect(handler)
    }
}
