package app.purchases.auth

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * PurchasesCallback is built with the producer scope and a small integer; each call passes two, one
 * per callback slot.
 */
suspend fun fetchCustomerInfo(scope: ProducerScope<Any>) {
    val sharedInstance = Purchases.sharedInstance
    sharedInstance.getCustomerInfoWith(PurchasesCallback(scope, 0), PurchasesCallback(scope, 1))
    // Keep the channel open until the collector stops listening.
    scope.awaitClose()
}
