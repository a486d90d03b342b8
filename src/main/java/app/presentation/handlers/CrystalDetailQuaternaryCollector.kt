/*
 * Collects the crystal-detail quaternary state into a new CrystalDetailCollector given the
 * fragment and 5.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

internal suspend fun collectCrystalDetailQuaternary(fragment: CrystalDetailFragment) {
    fragment.viewModel.quaternaryState.collect(CrystalDetailCollector(fragment, 5))
}
