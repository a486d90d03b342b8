/*
 * Mirrors the view model's pending flag onto the translate button. While pending, the button is
 * disabled and shows the in-progress text. Otherwise it is enabled with the normal translation
 * label.
 */
package app.presentation.handlers

import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class CrystalDetailPendingObserver(
    private val fragment: CrystalDetailFragment,
) {
    suspend fun run() {
        fragment.viewModel.pendingFlow.collect { pending ->
            fragment.crystalDetailRoot.detailNavigation.apply {
                this.translateButton.apply {
                    isEnabled = !pending
                    text = if (pending)
                        fragment.getString(R.string.short_text_translate_in_progress)
                    else
                        fragment.getString(R.string.crystal_details_translation)
                }
            }
        }
    }
}
