/*
 * Feeds the offerings state into a PaywallCollector given 1, while the paywall-state collector
 * gives 0.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel

suspend fun collectPaywallOfferings(viewModel: ShortPaywallViewModel) {
    viewModel.paywallOfferingsUseCase.offeringsRepository.offeringsState.collect(PaywallCollector(viewModel, 1))
}
