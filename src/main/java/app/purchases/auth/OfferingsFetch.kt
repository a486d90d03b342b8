/*
 * Requests offerings from the shared Purchases instance with error and success callbacks bound to
 * the scope, holding the channel open until collection stops.
 */
package app.purchases.auth

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun fetchOfferings(scope: ProducerScope<Any>) {
    val sharedInstance = Purchases.sharedInstance
    sharedInstance.getOfferingsWith(PurchasesCallback(scope, 2), PurchasesCallback(scope, 3))
    scope.awaitClose()
}
