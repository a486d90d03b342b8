/*
 * Collects the crystal-detail secondary state into a new CrystalDetailCollector given the fragment
 * and 3.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

internal suspend fun collectCrystalDetailSecondary(fragment: CrystalDetailFragment) {
    fragment.viewModel.secondaryState.collect(CrystalDetailCollector(fragment, 3))
}
