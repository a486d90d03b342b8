/*
 * Shows a welcome prompt whose visibility starts true, and launches an offering job as soon as the
 * view model is created.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import offerings.OfferingRepository
import app.viewmodel.coroutines.WelcomeOfferingJob
import app.viewmodel.coroutines.WelcomePageShownJob
import usecases.SessionUseCase

class WelcomeViewModel(
    val offeringsSource: SessionUseCase,
    val authRemote: OfferingRepository,
) : ViewModel() {

    private val _isPromptVisible = MutableStateFlow(true)
    val visibilityState = _isPromptVisible

    init {
        // Launch with the default context and start mode
        viewModelScope.launch { WelcomeOfferingJob(this@WelcomeViewModel)() }
    }

    // Records that the welcome page was shown.
    suspend fun onWelcomePageShown() = WelcomePageShownJob(this)()

    val navigationEvent = MutableSharedFlow<NavigationDestination>(extraBufferCapacity = 1)

    // The main button opens the paywall first when the offering says so, else sign-up.
    fun onMainButtonClicked() {
        navigationEvent.tryEmit(
            if (visibilityState.value) NavigationDestination.NavToSubscription else NavigationDestination.NavToSignUpFlow
        )
    }

    // The secondary button (shown when sign-up comes first) leads to the settings.
    fun onSecondaryButtonClicked() {
        navigationEvent.tryEmit(NavigationDestination.NavToSettings)
    }
}

/** Where the welcome screen sends the user. */
sealed class NavigationDestination {
    object NavToSignUpFlow : NavigationDestination()
    object NavToSettings : NavigationDestination()
    object NavToSubscription : NavigationDestination()
}
