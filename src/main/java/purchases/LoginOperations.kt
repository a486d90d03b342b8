/*
 * Turns a log-in for an app user id into a callback flow, reading the tracker's app as a
 * ContextHolder.
 */
package purchases

import app.analytics.AnalyticsTracker
import app.purchases.auth.ContextHolder
import app.purchases.auth.logIn
import kotlinx.coroutines.flow.callbackFlow

class LoginOperations(val holder: AnalyticsTracker) {
    fun logIn(appUserId: String) = holder.app.let {
        it as ContextHolder
        callbackFlow { logIn(this, appUserId) }
    }
}
