/*
 * Maps a fixed action code to one paywall response: choosing a billing plan, starting a purchase
 * or sign-up, leaving the paywall, or opening the privacy or terms page.
 */
package app.presentation.handlers

import android.view.View
import app.viewmodel.coroutines.BillingPeriod
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment

// Click handler for the short paywall views; `action` tells which view was clicked.
class ShortPaywallClickListener(
    private val fragment: ShortPaywallFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Codes 0 and 1 only write the selected plan and do not start a purchase.
            0 -> fragment.viewModel._selectedPlan.value = BillingPeriod.MONTHLY
            1 -> fragment.viewModel._selectedPlan.value = BillingPeriod.ANNUAL
            2 -> {
                // The purchase runs only when either flag is exactly true; false or null in both
                // goes to sign-up.
                if (fragment.viewModel.isPurchasing.value == true || fragment.viewModel.isLoading.value == true) {
                    fragment.purchasePackage()
                } else {
                    fragment.navigateToSignUp()
                }
            }
            3 -> fragment.navigateAfterOnboarding()
            4 -> fragment.openLink(fragment.getString(R.string.privacy_url)) // privacyLink
            else -> fragment.openLink(fragment.getString(R.string.terms_url)) // termsLink
        }
    }
}
