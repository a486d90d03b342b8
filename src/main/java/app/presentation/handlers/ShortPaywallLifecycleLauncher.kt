/*
 * Runs collectShortPaywallPrimary while the paywall view lifecycle is at least STARTED, restarting
 * it with a fresh collector after each stop and start.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment

internal suspend fun launchShortPaywall(fragment: ShortPaywallFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectShortPaywallPrimary(fragment)
    }
}
