package purchases

import analytics.AnalyticsTracker
import flows.ColdFlow
import flows.FlowUtils
import app.auth.PremiumStatusCollector
import app.purchases.auth.ContextHolder
import app.purchases.auth.LogOutCoroutine
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

class PurchasesWrapper(
    val holder: AnalyticsTracker
) {

    /**
     * The cast throws ClassCastException if app is not a ContextHolder, before the flow is
     * created.
     */
    fun logOut() = holder.app.let {
        it as ContextHolder
        FlowUtils.create(LogOutCoroutine(2, null))
    }

    fun observeCustomerInfo() = with(holder) {
        ColdFlow(PremiumStatusCollector(this, null), 1)
    }

    fun configure(appUserId: String): Unit = with(holder) {
        val contextHolder = app as ContextHolder
        // Purchases.configure must run before logIn, logOut or customer info are used.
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
