/*
 * Loads offerings once into the view model, taking the anonymous-purchase flag from the current
 * offering's metadata, or posts an error event on Failure. A single premium check then fills or
 * clears the annual and monthly product values.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import events.PaywallErrorEvent
import kotlinx.coroutines.flow.first

suspend fun loadPaywallOfferings(viewModel: ShortPaywallViewModel) {

    // Only the first emission is read, and results other than Success or Failure change nothing
    // here.
    when (val result = viewModel.userRepository.observeOfferings().first()) {
        is Success -> {
            viewModel.offerings.value = result.data
            val current: Offering? = (result.data as Offerings?)?.current
            // A missing current offering, a missing key or a non-Boolean value all give true.
            val allowAnon: Boolean = (current?.metadata?.get("allow_anonymous_purchase") as? Boolean) ?: true
            viewModel.allowAnonymousPurchase.value = allowAnon
        }
        is Failure -> viewModel.errorEvent.value = PaywallErrorEvent(StringResource(2132018787))
        else -> Unit
    }

    // The check answers true when no premium entitlement is active: only then are the trial days
    // worked out. After a Failure, offerings below still holds its earlier value.
    val isPremium = viewModel.userRepository.checkPremium().first().data == true
    // A null data counts as false, so it takes the clearing branch.
    if (isPremium) {
        val offerings: Offerings? = viewModel.offerings.value
        viewModel.annualProductValue.value =
            with(ShortPaywallViewModel) { viewModel.calculateProductValue(offerings?.current?.annual?.product) }
        viewModel.monthlyProductValue.value =
            with(ShortPaywallViewModel) { viewModel.calculateProductValue(offerings?.current?.monthly?.product) }
    } else {
        viewModel.annualProductValue.value = null
        viewModel.monthlyProductValue.value = null
    }
}
