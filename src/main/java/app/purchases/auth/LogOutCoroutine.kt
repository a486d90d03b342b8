/*
 * Logs out of the shared Purchases instance; each callback result goes to the producer scope,
 * which stays open until the collector cancels.
 */
package app.purchases.auth

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logOutWith
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun logOut(scope: ProducerScope<Any>) {
    val sharedInstance = Purchases.sharedInstance
    sharedInstance.logOutWith(PurchasesCallback(scope, 5), PurchasesCallback(scope, 6))
    scope.awaitClose()
}
