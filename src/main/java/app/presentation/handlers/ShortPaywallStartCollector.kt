/*
 * Handles paywall events directly while the view is STARTED. A failure shows its message. A
 * success shows the restore-success text, then navigates back.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment
import kotlinx.coroutines.flow.collectLatest

class ShortPaywallStartCollector(
    private val fragment: ShortPaywallFragment,
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels the block for an older event if a newer one arrives while that
            // block is still suspended.
            fragment.viewModel.eventFlow.collectLatest { flowValue ->
                when (flowValue) {
                    is ShortPaywallEvent.Failure -> fragment.showMessage(flowValue.message)
                    is ShortPaywallEvent.Success -> {
                        fragment.showMessage(fragment.getString(R.string.short_text_for_restore_success))
                        // Goes through the activity's back dispatcher, so any registered back
                        // callbacks run before the default back action.
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
    }
}
