package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.OnboardingViewModel
import kotlinx.coroutines.flow.first

/**
 * Takes only the first offerings result and stores its data; later changes are not tracked.
 */
suspend fun onboardingStateContinuation(
    viewModel: OnboardingViewModel
) {
    viewModel.offerings.value = viewModel.userRepository.observeOfferings().first().data
}
