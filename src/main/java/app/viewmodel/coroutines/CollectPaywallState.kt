/*
 * Feeds the repository's paywall state into a PaywallCollector given 0, suspending while it
 * collects.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel

suspend fun collectPaywallState(viewModel: ShortPaywallViewModel) {
    viewModel.paywallStateUseCase.paywallStateRepository.paywallState.collect(PaywallCollector(viewModel, 0))
}
