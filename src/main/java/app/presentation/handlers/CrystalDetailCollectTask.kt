/*
 * Collects the detail view model's loadingState flow and passes every emission to
 * CrystalDetailObserver.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class CrystalDetailCollectTask(private val fragment: CrystalDetailFragment) {
    suspend fun collect() {
        fragment.viewModel.loadingState.collect(CrystalDetailObserver(fragment, 1))
    }
}
