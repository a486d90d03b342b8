/*
 * Collects the paywall secondary state into a new ShortPaywallCollector given the fragment and 1.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment

internal suspend fun collectShortPaywallSecondary(fragment: ShortPaywallFragment) {
    fragment.viewModel.secondaryState.collect(ShortPaywallCollector(fragment, 1))
}
