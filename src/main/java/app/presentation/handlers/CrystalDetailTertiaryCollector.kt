/*
 * Collects the crystal-detail tertiary state into a new CrystalDetailCollector given the fragment
 * and 4.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

internal suspend fun collectCrystalDetailTertiary(fragment: CrystalDetailFragment) {
    fragment.viewModel.tertiaryState.collect(CrystalDetailCollector(fragment, 4))
}
