/*
 * Wraps purchase setup, log-out, customer info and notification permission for callers. The flows
 * are cold, so logOut and the status collector run only when collected. The code reads holder.app
 * as a ContextHolder where it needs context or the auth calls, and a different app type fails with
 * ClassCastException.
 */
package purchases

import app.analytics.AnalyticsTracker
import app.auth.PremiumStatusCollector
import app.purchases.auth.ContextHolder
import app.purchases.auth.logOut
import androidx.core.app.NotificationManagerCompat
import app.userdata.properties.CollectionResult
import app.userdata.properties.Success
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

class PurchasesWrapper(
    val holder: AnalyticsTracker
) {

    fun logOut() = holder.app.let {
        it as ContextHolder
        callbackFlow { logOut(this) }
    }

    fun observeCustomerInfo() = with(holder) {
        // Invokes a PremiumStatusCollector built from the tracker with this flow's collector.
        flow { PremiumStatusCollector(this@with)(this) }
    }

    /** Whether the app may post notifications (the More screen's check). */
    fun isEnabled() = flow<CollectionResult<Boolean>> {
        // Emits exactly one Success and completes.
        emit(Success(NotificationManagerCompat.from((holder.app as ContextHolder).context).areNotificationsEnabled()))
    }

    /**
     * The Purchases SDK must be configured this way before its shared instance is used.
     */
    fun configure(appUserId: String): Unit = with(holder) {
        val contextHolder = app as ContextHolder
        Purchases.configure(
            PurchasesConfiguration
                .Builder(
                    contextHolder.context,
                    "REVENUECAT_API_KEY"
                )
                .appUserID(appUserId)
                .build()
        )
    }
}
