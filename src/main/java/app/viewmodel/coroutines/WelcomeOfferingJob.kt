package app.viewmodel.coroutines

import android.util.Log
import app.flow.FlowUtils
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel
import com.revenuecat.purchases.Offerings

class WelcomeOfferingJob(private val viewModel: WelcomeViewModel) {
    suspend operator fun invoke() {
        val offeringsFlow = viewModel.offeringsSource.observeOfferings()
        val result = FlowUtils.first(offeringsFlow) as CollectionResult
        // A null payload means no offerings arrived, and the paywall flag stays unchanged.
        val offerings = result.data as Offerings?

        if (offerings != null) {
            Log.i("WelcomeViewModel", "Offering: ${offerings.current?.identifier}")
            // Shows the paywall before sign-up unless the current offering's metadata holds a
            // Boolean false; missing or non-Boolean values default to true.
            viewModel.showPaywallFlow.updateState(
                null,
                (offerings.current?.metadata?.get("show_paywall_before_sign_up") as? Boolean) ?: true
            )
        }
    }
}
