/*
 * Syncs purchases through the shared Purchases instance, handing both callbacks the producer
 * scope; ContextHolder.syncPurchases wraps this in a callbackFlow.
 */
package app.purchases.auth

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.syncPurchasesWith
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun syncPurchases(scope: ProducerScope<Any>) {
    val sharedInstance = Purchases.sharedInstance
    sharedInstance.syncPurchasesWith(PurchasesCallback(scope, 9), PurchasesCallback(scope, 10))
    scope.awaitClose()
}
