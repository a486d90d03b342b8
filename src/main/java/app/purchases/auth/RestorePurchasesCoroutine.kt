/*
 * Restores purchases through the shared Purchases instance; its error and success callbacks write
 * to the scope, kept open until the collector leaves.
 */
package app.purchases.auth

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun restorePurchases(scope: ProducerScope<Any>) {
    val sharedInstance = Purchases.sharedInstance
    sharedInstance.restorePurchasesWith(PurchasesCallback(scope, 7), PurchasesCallback(scope, 8))
    scope.awaitClose()
}
