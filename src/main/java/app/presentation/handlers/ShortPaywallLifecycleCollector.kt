/*
 * Runs ShortPaywallEventObserver while the paywall view is at least STARTED, restarting it on each
 * return to STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment

class ShortPaywallLifecycleCollector(
    private val fragment: ShortPaywallFragment,
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ShortPaywallEventObserver(fragment).run()
        }
    }
}
