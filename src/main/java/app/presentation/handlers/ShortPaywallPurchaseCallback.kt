/*
 * Handles the outcome of a purchase on the short paywall, with the mode choosing between the error
 * callback and the success callback. On error it reports to the crash reporter unless the user
 * cancelled. It always emits a PaywallErrorEvent to the view model. On success it emits
 * PremiumPurchasedEvent only when the customer holds an active "premium" entitlement.
 */
package app.presentation.handlers

import android.util.Log
import app.userdata.properties.SyncError
import app.events.PaywallErrorEvent
import app.events.PremiumPurchasedEvent
import app.reporting.ErrorReport
import app.reportkeys.PurchaseErrorKeys
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PurchasesError

// mode 0 handles a failed or cancelled purchase, any other mode a completed purchase
class ShortPaywallPurchaseCallback(
    val fragment: ShortPaywallFragment,
    val mode: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> {
                val error = first as PurchasesError
                val userCancelled = second as Boolean
                // A cancellation is only logged at info level, while any other error is attached
                // as keys, reported as an ErrorReport and logged.
                if (userCancelled) {
                    Log.i("ShortPaywallFragment", "Premium purchases cancelled by user")
                } else {
                    val crashReporter = f5.c_2.a()
                    PurchaseErrorKeys(error, 15).invoke(t5.b_2(crashReporter))
                    f5.c_2.a().c(ErrorReport(error.message, null))
                    Log.e("ShortPaywallFragment", "Purchase error: ${error.message}")
                }
                fragment.viewModel.emit(PaywallErrorEvent(SyncError(error.message)))
            }
            else -> {
                val customerInfo = second as CustomerInfo
                // A missing or inactive "premium" entitlement emits nothing.
                val premium: EntitlementInfo? = customerInfo.entitlements.get("premium")
                if (premium != null && premium.isActive) {
                    Log.i("ShortPaywallFragment", "Premium purchase success!")
                    fragment.viewModel.emit(PremiumPurchasedEvent)
                }
            }
        }
    }
}
