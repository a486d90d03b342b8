/*
 * Takes the first offerings result, logs the current offering's identifier and sets
 * visibilityState from its metadata. When the result carries no offerings, the state is left
 * unchanged.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel
import com.revenuecat.purchases.Offerings
import kotlinx.coroutines.flow.first

class WelcomeOfferingJob(private val viewModel: WelcomeViewModel) {
    suspend operator fun invoke() {
        val offeringsFlow = viewModel.offeringsSource.observeOfferings()
        val result = offeringsFlow.first() as CollectionResult<*>
        val offerings = result.data as Offerings?

        if (offerings != null) {
            Log.i("WelcomeViewModel", "Offering: ${offerings.current?.identifier}")
            // If there is no current offering, no key, or a non-Boolean value, the state defaults
            // to true.
            viewModel.visibilityState.value =
                (offerings.current?.metadata?.get("show_paywall_before_sign_up") as? Boolean) ?: true
        }
    }
}
