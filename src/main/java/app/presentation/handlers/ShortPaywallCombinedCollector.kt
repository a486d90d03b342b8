/*
 * Rebuilds the price and subtitle texts each time the selected plan, the annual quantity or the
 * other quantity emits, writing into the binding inside the combine transform. The plan chooses
 * which quantity and which offering price are used. Offerings are only read on each pass, so a
 * change there alone does not redraw.
 */
package app.presentation.handlers

import app.viewmodel.coroutines.BillingPeriod
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment
import kotlinx.coroutines.flow.combine

// Renders the price and subtitle texts from the selected plan and its quantity.
suspend fun shortPaywallCombinedCollector(fragment: ShortPaywallFragment) {
    combine(
        fragment.viewModel.selectedPlan,
        fragment.viewModel.annualQuantity,
        fragment.viewModel.quantity
    ) { plan, annualQty, qty ->
        val q = if (plan == BillingPeriod.ANNUAL) annualQty else qty
        // A null quantity for the chosen plan shows the loading price, and the subtitle falls back
        // to the licence-checking text.
        if (q == null) {
            fragment.binding.priceText.text = fragment.getString(R.string.paywall_loading_price)
        } else {
            val priceStr = when (plan) {
                BillingPeriod.MONTHLY -> {
                    // Without a monthly package on the current offering the result is null, so the
                    // price text keeps its previous value.
                    val monthly = fragment.viewModel.offerings.value?.current?.monthly
                    if (monthly != null) {
                        fragment.getString(R.string.price_per_month, monthly.product.price.formatted).let {
                                // q picks the plural form and also fills the first argument; in
                                // English, q = 1 takes the singular form and q = 3 the plural.
                                fragment.requireContext().resources.getQuantityString(R.plurals.paywall_crystals_with_price, q, q, it)
                            }
                    } else null
                }
                BillingPeriod.ANNUAL -> {
                    val annual = fragment.viewModel.offerings.value?.current?.annual
                    val str = annual?.product?.price?.formatted
                    fragment.getString(R.string.price_per_year, str).let {
                        fragment.requireContext().resources.getQuantityString(R.plurals.paywall_crystals_with_price, q, q, it)
                    }
                }
                else -> null
            }
            if (priceStr != null) {
                fragment.binding.priceText.text = priceStr
            }
        }
        if (q != null) {
            fragment.binding.subtitleText.text =
                fragment.requireContext().resources.getQuantityString(R.plurals.paywall_crystals_label, q, q)
        } else {
            fragment.binding.subtitleText.text = fragment.getString(R.string.paywall_checking_licence)
        }
    }.collect { /* render happens inside the lambda */ }
}
