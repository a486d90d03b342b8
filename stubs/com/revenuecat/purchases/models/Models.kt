// Stand-in for RevenueCat's product models (com.revenuecat.purchases.models), not served here:
// plain holders of what the store's dashboard describes.
package com.revenuecat.purchases.models

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class Period(val value: Int, val unit: Unit, val iso8601: String) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
}

class PricingPhase(val billingPeriod: Period, val price: Price)

class SubscriptionOption(val id: String, val pricingPhases: List<PricingPhase>) {
    val freePhase: PricingPhase? get() = pricingPhases.firstOrNull { it.price.amountMicros == 0L }
}

class SubscriptionOptions(val options: List<SubscriptionOption>) {
    val freeTrial: SubscriptionOption? get() = options.firstOrNull { it.freePhase != null }
}

/**
 * This is a plain class here; RevenueCat's StoreProduct is an interface with more members.
 */
class StoreProduct(val id: String, val price: Price, val period: Period?, val subscriptionOptions: SubscriptionOptions?)

class StoreTransaction(val orderId: String?, val productIds: List<String>)
