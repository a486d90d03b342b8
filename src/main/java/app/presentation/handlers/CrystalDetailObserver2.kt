/*
 * Collects the detail view model's uiState and hands each emission to a CrystalDetailEventHandler
 * built with the fragment, the adapter and 1.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

internal class CrystalDetailObserver2(
    val fragment: CrystalDetailFragment,
    val helper: MixedListAdapter
) {
    suspend operator fun invoke() {
        fragment.viewModel.uiState.collect(
            CrystalDetailEventHandler(fragment, helper, 1)
        )
    }
}
