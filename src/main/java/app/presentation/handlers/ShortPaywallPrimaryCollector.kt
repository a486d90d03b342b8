/*
 * Collects the paywall primary state into a new ShortPaywallCollector given the fragment and 0.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment

internal suspend fun collectShortPaywallPrimary(fragment: ShortPaywallFragment) {
    fragment.viewModel.primaryState.collect(ShortPaywallCollector(fragment, 0))
}
