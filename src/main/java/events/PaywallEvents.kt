package events

import app.common.StringResource

/** What happens on the paywall: a purchase starting, succeeding or failing, a restore asked for. */
sealed class PaywallEvent

object PaywallIdleEvent : PaywallEvent()

object PaywallReadyEvent : PaywallEvent()

object PaywallPurchaseClickedEvent : PaywallEvent()

object PaywallRestorePurchasesClickedEvent : PaywallEvent()

class PaywallErrorEvent(val message: StringResource) : PaywallEvent()
