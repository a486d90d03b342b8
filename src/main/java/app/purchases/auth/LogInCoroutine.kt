package app.purchases.auth

import app.presentation.handlers.CallbackFunction2
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logInWith
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun logIn(scope: ProducerScope<Any>, uid: String) {
    val sharedInstance = Purchases.sharedInstance
    // The second callback is a CallbackFunction2 with code 5, not a ScopeCallback like the first.
    sharedInstance.logInWith(uid, ScopeCallback(scope, 4), CallbackFunction2(scope, 5))
    scope.awaitClose()
}
