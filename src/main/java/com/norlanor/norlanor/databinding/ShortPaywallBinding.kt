/*
 * Binds short_paywall: bind looks up nine required views inside a LinearLayout root, among them
 * two toggle texts, a purchase container, a progress bar and several buttons, and returns them
 * with the root as one holder. Both inflate functions inflate the layout and pass its root to
 * bind. The first missing view, in constructor order, ends binding with a NullPointerException
 * naming it.
 */
package com.norlanor.norlanor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlanor.norlanor.R

/** View binding of layout/short_paywall.xml, written as the generated one. */
class ShortPaywallBinding private constructor(
    @JvmField val root: android.widget.LinearLayout,
    @JvmField val btDismiss: android.widget.Button,
    @JvmField val purchaseToggleMonthly: android.widget.TextView,
    @JvmField val purchaseToggleAnnual: android.widget.TextView,
    @JvmField val paywallPurchase: android.widget.LinearLayout,
    @JvmField val progressBarPurchase: android.widget.ProgressBar,
    @JvmField val purchaseButton: android.widget.Button,
    @JvmField val restore: android.widget.Button,
    @JvmField val restorePrivacy: android.widget.TextView,
    @JvmField val legalTermsContainer: android.widget.LinearLayout,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ShortPaywallBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShortPaywallBinding {
            // Always detached at inflation; parent only supplies the root's layout params.
            val root = inflater.inflate(R.layout.short_paywall, parent, false)
            // Skipped silently when parent is null.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): ShortPaywallBinding {
            // Nine lookups follow in a fixed order; for example, if restore is absent, the six
            // before it succeed, the exception names restore, and restorePrivacy and
            // legalTermsContainer are never searched.
            val btDismiss = view.findViewById<android.widget.Button>(R.id.btDismiss) ?: throw NullPointerException("Missing required view with ID: btDismiss")
            val purchaseToggleMonthly = view.findViewById<android.widget.TextView>(R.id.purchaseToggleMonthly) ?: throw NullPointerException("Missing required view with ID: purchaseToggleMonthly")
            val purchaseToggleAnnual = view.findViewById<android.widget.TextView>(R.id.purchaseToggleAnnual) ?: throw NullPointerException("Missing required view with ID: purchaseToggleAnnual")
            val paywallPurchase = view.findViewById<android.widget.LinearLayout>(R.id.paywallPurchase) ?: throw NullPointerException("Missing required view with ID: paywallPurchase")
            val progressBarPurchase = view.findViewById<android.widget.ProgressBar>(R.id.progressBarPurchase) ?: throw NullPointerException("Missing required view with ID: progressBarPurchase")
            val purchaseButton = view.findViewById<android.widget.Button>(R.id.purchaseButton) ?: throw NullPointerException("Missing required view with ID: purchaseButton")
            val restore = view.findViewById<android.widget.Button>(R.id.restore) ?: throw NullPointerException("Missing required view with ID: restore")
            val restorePrivacy = view.findViewById<android.widget.TextView>(R.id.restorePrivacy) ?: throw NullPointerException("Missing required view with ID: restorePrivacy")
            val legalTermsContainer = view.findViewById<android.widget.LinearLayout>(R.id.legalTermsContainer) ?: throw NullPointerException("Missing required view with ID: legalTermsContainer")
            // Throws ClassCastException if the view is not a LinearLayout; the arguments follow
            // the constructor's parameter order.
            return ShortPaywallBinding(view as android.widget.LinearLayout, btDismiss, purchaseToggleMonthly, purchaseToggleAnnual, paywallPurchase, progressBarPurchase, purchaseButton, restore, restorePrivacy, legalTermsContainer)
        }
    }
}
