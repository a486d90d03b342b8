package usecases

import app.analytics.AnalyticsTracker
import app.purchases.auth.ContextHolder
import app.purchases.auth.fetchOfferings
import app.purchases.auth.premiumCheckSuspend
import app.purchases.auth.restorePurchases
import app.userdata.properties.CollectionResult
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * The RevenueCat use cases over the purchases context holder (kind 26): offerings, restore and the
 * paywall's premium check.
 */
class SessionUseCase(val repository: AnalyticsTracker) {

    // Success with the offerings (current first), or Failure with the store's message.
    @Suppress("UNCHECKED_CAST")
    fun observeOfferings(): Flow<CollectionResult<Offerings>> =
        callbackFlow { fetchOfferings(this) }.map { it as CollectionResult<Offerings> }

    // Success with the restored customer info, or Failure.
    @Suppress("UNCHECKED_CAST")
    fun restorePurchases(): Flow<CollectionResult<CustomerInfo>> =
        callbackFlow { restorePurchases(this) }.map { it as CollectionResult<CustomerInfo> }

    // Success(true) when the customer has no active premium entitlement (show the paywall).
    fun checkPremium(): Flow<CollectionResult<Boolean>> = (repository.app as ContextHolder).premiumCheckSuspend()
}
