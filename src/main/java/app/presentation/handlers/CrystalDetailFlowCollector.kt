/*
 * Passes every value from the view model's detail flow to the fragment's crystal detail observer.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

// detailFlow collector
suspend fun crystalDetailFlowCollector(fragment: CrystalDetailFragment) {
    fragment.viewModel.detailFlow.collect { s ->
        fragment.crystalDetailObserver(s)
    }
}
