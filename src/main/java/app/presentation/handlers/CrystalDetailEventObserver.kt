/*
 * Collects crystal detail events. A failure shows its message. A success replaces the adapter item
 * at the event's position with a Portion holding the translation, then resets the translate
 * button.
 */
package app.presentation.handlers

import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class CrystalDetailEventObserver(
    private val fragment: CrystalDetailFragment,
) {
    suspend fun run() {
        fragment.viewModel.eventFlow.collect { flowValue ->
            when (flowValue) {
                is CrystalDetailEvent.Failure -> fragment.showMessage(flowValue.message)
                is CrystalDetailEvent.Success -> {
                    fragment.detailAdapter.replaceItem(
                        index = flowValue.position,
                        item = DetailContainer.Portion(flowValue.translation),
                    )
                    // CrystalDetailPendingObserver also writes this button, so a later pending
                    // emission can enable it again.
                    fragment.crystalDetailRoot.detailNavigation.translateButton.apply {
                        isEnabled = false
                        text = fragment.getString(R.string.crystal_details_translation)
                    }
                }
            }
        }
    }
}
