/*
 * Shows a welcome prompt whose visibility starts true, and launches an offering job as soon as the
 * view model is created.
 */
package com.norlanor.norlanor.presentation.viewmodels

import V9.H_2
import Y9.J_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import offerings.OfferingRepository
import app.viewmodel.coroutines.WelcomeOfferingJob
import usecases.SessionUseCase

class WelcomeViewModel(
    private val authRepository: SessionUseCase,
    private val preferences: OfferingRepository,
) : ViewModel() {

    private val _isPromptVisible = J_2.c(true)
    val visibilityState = _isPromptVisible

    init {
        // Launch with the default context and start mode
        H_2.x(viewModelScope, null, 0, WelcomeOfferingJob(this, null), 3)
    }
}
