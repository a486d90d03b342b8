package app.purchases.auth

import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Extension function that checks if the user has the premium entitlement.
 *
 * @return Flow that emits Success(true) if user is not premium,
 *         Success(false) if user is premium, or Failure
 */
internal fun ContextHolder.premiumCheckSuspend(): Flow<CollectionResult<Boolean>> = flow {
    var entitlementIdentifier = "premium"
    // Only the first result from syncPurchases is used; the rest of that flow is not collected.
    val customerInfoResult = syncPurchases().first() as CollectionResult<*>
    (customerInfoResult.data as CustomerInfo?)?.let { customerInfo ->
        // An expired entitlement stays listed, so only an active one counts.
        customerInfo.entitlements[entitlementIdentifier]?.takeIf { it.isActive }?.let { entitlement ->
            emit(Success(false))
        } ?: run {
            // Success(true) means the customer info loaded but has no active premium entitlement.
            emit(Success(true))
        }
    } ?: run {
        // A null or non-CustomerInfo-typed null data gives a Failure instead of a Success.
        emit(Failure(error = SyncError("Unable to get customer info")))
    }
}
