package app.auth

import Y9.J_2
import Y9.g_2
import analytics.AnalyticsTracker
import app.purchases.auth.CustomerInfoFetch
import app.userdata.properties.CollectionResult
import app.userdata.properties.Success

class PremiumStatusCollector(val billing: AnalyticsTracker) {

    // Emits whether the "premium" entitlement is active for the current customer.
    suspend operator fun invoke(collector: g_2<CollectionResult<Boolean>>) {
        // Waits for the first customer info value; a null value is reported as not premium rather
        // than as an error.
        J_2.i(J_2.f(
            CustomerInfoFetch(2, null)
        )).value?.takeIf {
            it.entitlements["premium"]?.isActive == true
        }.let {
            // Emits false when the entitlement is missing or inactive.
            collector.h(Success(it != null, null))
        }
    }
}
