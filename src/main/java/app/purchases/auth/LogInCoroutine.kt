package app.purchases.auth

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logInWith
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun logIn(scope: ProducerScope<Any>, uid: String) {
    val sharedInstance = Purchases.sharedInstance
    // The success callback takes two arguments (customer info, created) and sends the customer info.
    sharedInstance.logInWith(uid, PurchasesCallback(scope, 4)) { info, _ -> PurchasesCallback(scope, 6)(info) }
    scope.awaitClose()
}
