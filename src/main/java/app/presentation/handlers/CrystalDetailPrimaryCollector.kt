/*
 * Collects the crystal-detail primary state into a new CrystalDetailCollector given the fragment
 * and 2.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

internal suspend fun collectCrystalDetailPrimary(fragment: CrystalDetailFragment) {
    fragment.viewModel.primaryState.collect(CrystalDetailCollector(fragment, 2))
}
