/*
 * Runs ShortPaywallCombinedCollector while the paywall view lifecycle is at least STARTED, and
 * suspends it otherwise.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment

class ShortPaywallLoadTask(private val fragment: ShortPaywallFragment) {
    suspend fun load() {
        fragment.viewLifecycleOwner.whenStarted(ShortPaywallCombinedCollector(fragment))
    }
}
