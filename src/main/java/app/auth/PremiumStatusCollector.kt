/*
 * Fetches the customer info once, taking the first value from a callback flow, and emits a single
 * Success telling whether the premium entitlement is active.
 */
package app.auth

import app.analytics.AnalyticsTracker
import app.purchases.auth.fetchCustomerInfo
import app.userdata.properties.CollectionResult
import app.userdata.properties.Success
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

class PremiumStatusCollector(val billing: AnalyticsTracker) {

    // Emits whether the "premium" entitlement is active for the current customer.
    suspend operator fun invoke(collector: FlowCollector<CollectionResult<Boolean>>) {
        ((callbackFlow { fetchCustomerInfo(this) }.first() as CollectionResult<*>).value as CustomerInfo?)?.takeIf {
            // A null customer info, a missing entitlement and an inactive one all leave null at
            // this point.
            it.entitlements["premium"]?.isActive == true
        }.let {
            // Only a Success is emitted here, so a null becomes false rather than a Failure.
            collector.emit(Success(it != null, null))
        }
    }
}
