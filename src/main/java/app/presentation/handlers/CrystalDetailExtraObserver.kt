/*
 * Copies each value from the view model's extra flow onto the detail banner's alpha, with no
 * clamping.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class CrystalDetailExtraObserver(
    private val fragment: CrystalDetailFragment,
) {
    suspend fun run() {
        fragment.viewModel.extraFlow.collect { alpha ->
            fragment.crystalDetailRoot.detailBanner.alpha = alpha
        }
    }
}
