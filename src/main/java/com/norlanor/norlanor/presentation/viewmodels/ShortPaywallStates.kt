/*
 * Paywall screen states and two event families: one sends the user on to sign-up, the other closes
 * the paywall or reports a finished purchase.
 */
package com.norlanor.norlanor.presentation.viewmodels

import app.viewmodel.coroutines.BillingPeriod
import com.revenuecat.purchases.Offerings

/** What the paywall screen shows. */
sealed class ShortPaywallFragmentState {
    object Loading : ShortPaywallFragmentState()
    /**
     * Ready carries the billing period and the offerings the paywall shows.
     */
    class Ready(val billingPeriod: BillingPeriod, val offerings: Offerings) : ShortPaywallFragmentState()
    object Error : ShortPaywallFragmentState()
}

sealed class ShortPaywallFragmentLifecycleEvent {
    object NavigateToSignUp : ShortPaywallFragmentLifecycleEvent()
}

sealed class SubscriptionEvent {
    object Close : SubscriptionEvent()
    object PurchaseSuccessful : SubscriptionEvent()
}
