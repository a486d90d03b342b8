package purchases

import analytics.AnalyticsTracker
import flows.FlowUtils
import app.purchases.auth.ContextHolder
import app.purchases.auth.LogInCoroutine

class LoginOperations(val holder: AnalyticsTracker) {
    /**
     * The cast only checks app's type; the resulting flow does the login.
     */
    fun logIn(appUserId: String) = holder.app.let {
        it as ContextHolder
        FlowUtils.create(LogInCoroutine(appUserId, null))
    }
}
