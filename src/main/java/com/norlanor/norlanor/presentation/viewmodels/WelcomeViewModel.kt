/*
 * Shows a welcome prompt whose visibility starts true, and launches an offering job as soon as the
 * view model is created.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
}
