/*
 * Collects paywall events and passes each to handleEvent. A failure shows its message, and a
 * success is delegated to ShortPaywallHandler.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment

class ShortPaywallEventObserver(
    private val fragment: ShortPaywallFragment,
) {
    suspend fun run() {
        fragment.viewModel.eventFlow.collect { ellipsis -> handleEvent(ellipsis) }
    }

    private fun handleEvent(
        flowValue: ShortPaywallEvent,
    ) {
        when (flowValue) {
            is ShortPaywallEvent.Failure -> fragment.showMessage(flowValue.message)
            is ShortPaywallEvent.Success -> {
                // A new handler is built for every success event.
                ShortPaywallHandler(fragment).handleSuccess()
            }
        }
    }
}
