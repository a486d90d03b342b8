package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.OnboardingViewModel
import kotlinx.coroutines.flow.first

/**
 * Takes only the first sign-in state and stores its data; later changes are not tracked.
 */
suspend fun onboardingStateContinuation(
    viewModel: OnboardingViewModel
) {
    viewModel.stateLiveData.value = viewModel.signInStateSource.collectable().first().data
}
