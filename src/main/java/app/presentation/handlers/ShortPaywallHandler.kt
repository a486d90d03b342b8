/*
 * Renders the short paywall from three flows through one collector type, and the kind fixed at
 * construction decides how each emitted value is cast and handled. Offerings fill the price texts
 * and produce a per-month price for the annual plan and a savings percentage. A billing period
 * switches which option looks selected, and paywall events set the purchase-in-progress flag, show
 * errors or navigate. All UI work goes through the fragment's binding, so emit must run while the
 * fragment's view exists or the !! accesses throw.
 */
package app.presentation.handlers

import app.presentation.events.PaywallContentEvent
import app.presentation.events.PaywallErrorEvent
import app.presentation.events.PaywallEvent
import app.presentation.events.PaywallLoadingEvent
import app.presentation.events.PaywallReadyEvent
import app.ui.dialogs.DialogUtils
import app.utils.EnumUtils
import app.viewmodel.coroutines.BillingPeriod
import com.bumptech.glide.c_2
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.ShortPaywallFragment
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Currency

// Collects the paywall flows; kind selects offerings (0), billing period (1) or paywall events (other).
class ShortPaywallHandler(private val fragment: ShortPaywallFragment, private val kind: Int) : FlowCollector<Any?> {
    /**
     * A value whose type does not match kind fails its cast, and for kind 1 a null value fails as
     * well.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast is nullable, so a null emission is allowed and reaches the else branch
                // at the bottom of this block.
                val offerings = value as Offerings?
                if (offerings != null) {
                    // The pattern prints at most two decimals and drops trailing zeros, so 3.30
                    // shows as 3.3 and 5.00 as 5. The decimal separator follows the default
                    // locale.
                    val df = DecimalFormat("##.##")
                    // The symbol comes from the annual product's currency code but is matched
                    // against the monthly price text. When there is no code the symbol is empty,
                    // and Currency.getInstance throws IllegalArgumentException for a code it does
                    // not recognise.
                    val currencyCode = offerings.current?.annual?.product?.price?.currencyCode
                    val currencySymbol = if (currencyCode != null) Currency.getInstance(currencyCode).symbol else ""
                    val monthly = offerings.current?.monthly
                    if (monthly != null) {
                        val yearly = offerings.current?.annual
                        if (yearly != null) {
                            // Both full prices use the store's own formatted strings. Only the
                            // per-month value of the annual plan is rebuilt from micros.
                            fragment.binding!!.monthlyPriceText.text = fragment.getString(R.string.monthly_price, monthly.product.price.formatted)
                            fragment.binding!!.yearlyPriceText.text = fragment.getString(R.string.yearly_price, yearly.product.price.formatted)
                            val monthlyAmountMicros = monthly.product.price.amountMicros
                            val yearlyAmountMicros = yearly.product.price.amountMicros
                            val monthlyPriceFormat = monthly.product.price.formatted
                            // Where the currency symbol sits: 1 prefix, 2 prefix with space, 3 suffix with space, 4 suffix, 5 not found
                            val pricePosition = when {
                                // The spaced forms are tested first because startsWith and
                                // endsWith on the bare symbol would also match them. With an empty
                                // symbol the spaced tests fail on a price with no edge space, and
                                // startsWith("") is true, so the result is 1.
                                monthlyPriceFormat.startsWith("$currencySymbol ") || monthlyPriceFormat.startsWith("$currencySymbol\u00A0") -> 2
                                monthlyPriceFormat.endsWith(" $currencySymbol") || monthlyPriceFormat.endsWith("\u00A0$currencySymbol") -> 3
                                monthlyPriceFormat.startsWith(currencySymbol) -> 1
                                monthlyPriceFormat.endsWith(currencySymbol) -> 4
                                else -> 5
                            }
                            // This is the cost of twelve monthly payments: 4,990,000 micros × 12 =
                            // 59,880,000, and dividing by 1,000,000 gives 59.88. Dividing by a
                            // power of ten always terminates, so divide without a MathContext does
                            // not throw.
                            val yearlyMonthlyEquivalent = BigDecimal.valueOf(monthlyAmountMicros * 12).setScale(2, RoundingMode.HALF_UP)
                                .divide(BigDecimal.valueOf(1000000))
                                .setScale(2, RoundingMode.HALF_UP)
                            // The Long division by 12 truncates before any rounding. For example,
                            // 39,990,000 / 12 = 3,332,500 micros, which is 3.3325, rounds HALF_UP
                            // to 3.33 and prints as "3.33".
                            val monthlyFromYearly = df.format(
                                BigDecimal.valueOf(yearlyAmountMicros / 12).setScale(2, RoundingMode.HALF_UP)
                                    .divide(BigDecimal.valueOf(1000000))
                                    .setScale(2, RoundingMode.HALF_UP)
                            )
                            // The mapped position picks the string resource and the order of the
                            // symbol and amount arguments. A value outside the listed branches
                            // leaves the per-month text unchanged.
                            when (EnumUtils.ordinal(pricePosition)) {
                                1 -> fragment.binding!!.yearlyPerMonthText.text = fragment.getString(R.string.yearly_price_monthly_dynamic, currencySymbol, monthlyFromYearly)
                                2 -> fragment.binding!!.yearlyPerMonthText.text = fragment.getString(R.string.yearly_price_monthly_dynamic, monthlyFromYearly, currencySymbol)
                                3 -> fragment.binding!!.yearlyPerMonthText.text = fragment.getString(R.string.yearly_price_monthly_prefix, monthlyFromYearly, currencySymbol)
                                4 -> fragment.binding!!.yearlyPerMonthText.text = fragment.getString(R.string.yearly_price_monthly_prefix, currencySymbol, monthlyFromYearly)
                                0 -> fragment.binding!!.yearlyPerMonthText.text = fragment.getString(R.string.yearly_price_monthly_prefix, currencySymbol, monthlyFromYearly)
                            }
                            // The yearly price is compared with twelve monthly payments, for
                            // example 1 − 39.99 / 59.88 ≈ 0.332, and × 100 gives 33.2. toInt
                            // truncates this to 33.
                            val savingsPercent = ((1 - ((BigDecimal.valueOf(yearlyAmountMicros)
                                .divide(BigDecimal.valueOf(1000000).setScale(2, RoundingMode.HALF_UP)).toFloat()) /
                                yearlyMonthlyEquivalent.toFloat())) * 100).toInt()
                            fragment.binding!!.savingsText.text = fragment.getString(R.string.best_deal_percent, savingsPercent.toString())
                        } else {
                            // This branch runs when the current offering has a monthly package but
                            // no annual one. No price text is changed.
                            DialogUtils.showAlert(fragment.requireContext(), fragment.getString(R.string.error), fragment.getString(R.string.products_not_available), fragment.getString(R.string.ok_button), null, {}, null)
                        }
                    } else {
                        // This branch runs when there is no monthly package, which includes the
                        // case where there is no current offering at all.
                        DialogUtils.showAlert(fragment.requireContext(), fragment.getString(R.string.error), fragment.getString(R.string.products_not_available), fragment.getString(R.string.ok_button), null, {}, null)
                    }
                } else {
                    // With no offerings, all three price texts show the unknown string and the
                    // message shows the invalid-token text.
                    fragment.binding!!.yearlyPerMonthText.text = fragment.getString(R.string.unknown)
                    fragment.binding!!.yearlyPriceText.text = fragment.getString(R.string.unknown)
                    fragment.binding!!.monthlyPriceText.text = fragment.getString(R.string.unknown)
                    fragment.binding!!.messageText.text = fragment.getString(R.string.invalid_token)
                }
            }
            1 -> {
                // One option always gets the filled background and the blue indicator, and the
                // other gets the plain background and the empty indicator, so the two are never
                // shown as selected together.
                when (value as BillingPeriod) {
                    BillingPeriod.MONTHLY -> {
                        fragment.binding!!.monthlyOption.background = c_2.u(fragment.requireContext(), R.drawable.round_butt_fill)
                        fragment.binding!!.yearlyOption.background = c_2.u(fragment.requireContext(), R.drawable.round_butt)
                        fragment.binding!!.monthlyIndicator.setImageResource(R.drawable.shape_blue)
                        fragment.binding!!.yearlyIndicator.setImageResource(R.drawable.shape_empty)
                    }
                    BillingPeriod.YEARLY -> {
                        fragment.binding!!.monthlyOption.background = c_2.u(fragment.requireContext(), R.drawable.round_butt)
                        fragment.binding!!.yearlyOption.background = c_2.u(fragment.requireContext(), R.drawable.round_butt_fill)
                        fragment.binding!!.monthlyIndicator.setImageResource(R.drawable.shape_empty)
                        fragment.binding!!.yearlyIndicator.setImageResource(R.drawable.shape_blue)
                    }
                }
            }
            else -> handleEvent(value as PaywallEvent)
        }
    }

    /**
     * Each event type maps to one UI action. Because the when is a statement with no else, any
     * other PaywallEvent subtype does nothing.
     */
    suspend fun handleEvent(event: PaywallEvent) {
        when (event) {
            is PaywallLoadingEvent -> fragment.setPurchaseInProgress(false)
            is PaywallErrorEvent -> {
                // The in-progress flag is cleared before the alert is shown, and the event's
                // message is resolved against the fragment's context.
                fragment.setPurchaseInProgress(false)
                DialogUtils.showAlert(
                    fragment.requireContext(),
                    fragment.getString(R.string.error),
                    event.message.resolve(fragment.requireContext()),
                    fragment.getString(R.string.ok_button),
                    null,
                    {},
                    null
                )
            }
            is PaywallReadyEvent -> fragment.setPurchaseInProgress(true)
            is PaywallContentEvent -> {
                // There are three outcomes. Onboarding complete and signed in goes to sign-up,
                // complete but not signed in takes the after-onboarding route, and not complete
                // calls loadPaywallState before going to sign-up. Both flags are read at their
                // current values when the event arrives.
                if (fragment.viewModel.isOnboardingComplete.value) {
                    if (fragment.viewModel.isSignedIn.value) {
                        fragment.navigateToSignUp()
                    } else {
                        fragment.navigateAfterOnboarding()
                    }
                } else {
                    fragment.viewModel.loadPaywallState()
                    fragment.navigateToSignUp()
                }
            }
        }
    }
}
