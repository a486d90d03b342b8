/*
 * Manages the email verification screen through one state holder that starts as Pending.
 * Construction launches a polling coroutine on the job from getJob(). reloadUser and
 * sendVerificationEmail each set Loading first, then Error or Loaded depending on whether the call
 * returned Success. completeVerification updates the stored verification flags before reporting
 * Verified.
 */
package com.norlanor.norlanor.presentation.viewmodels

import V9.H_2
import V9.l0_2
import V9.u_2
import Y9.J_2
import Y9.h
import Y9.i
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthUseCases
import auth.DefaultAuthRepository
import email.SendVerificationEmailBlock
import app.userdata.properties.Success
import app.common.StringResource as TextResource
import app.viewmodel.coroutines.EmailVerificationPollCoroutine
import state.VerifyEmailUiState
import sync.VerificationSync
import usecases.AccountUseCase
import app.sync4.SyncNorlanorUserDataSource
import userdata.UserCache
import userdata.VerificationStatusSource

class VerifyEmailViewModel(
    val authService: AuthUseCases,
    private val userCache: UserCache,
    private val emailService: AuthUseCases,
    private val navigator: AccountUseCase,
    private val profileRepository: VerificationSync,
    private val tokenStore: DefaultAuthRepository,
    private val crashReporter: AuthUseCases,
    private val verificationService: VerificationStatusSource,
    private val verificationSource: SyncNorlanorUserDataSource,
) : ViewModel() {

    private val _uiState = J_2.c<VerifyEmailUiState>(VerifyEmailUiState.Pending)
    val uiState = _uiState

    private var job: l0_2 = H_2.c()

    /**
     * Returns the cached job unless it is cancelled, in which case it creates and caches a new one
     * with H_2.c().
     */
    fun getJob(): u_2 = job.takeIf { !it.isCancelled } ?: H_2.c().also {
        job = it
    }

    init {
        H_2.x(viewModelScope, getJob(), 0, EmailVerificationPollCoroutine(this, null), 2)
    }

    suspend fun reloadUser() {
        // k(null, value) replaces the current state
        _uiState.k(null, VerifyEmailUiState.Loading)
        // Anything other than Success counts as failure and shows the shared error text;
        // refreshAccount runs only after a successful reload.
        if (emailService.reloadCurrentUser().i() !is Success) {
            _uiState.k(null, VerifyEmailUiState.Error(TextResource(2132017282)))
        } else {
            navigator.refreshAccount().i()
            _uiState.k(null, VerifyEmailUiState.Loaded)
        }
    }

    suspend fun completeVerification() {
        // The store is reloaded and both flags are updated before Verified is emitted, so
        // observers see the final state only after the stored data matches it.
        profileRepository.store.reload()
        verificationSource.setEmailVerified(true)
        verificationService.setVerificationPending(false)
        _uiState.k(null, VerifyEmailUiState.Verified)
    }

    suspend fun sendVerificationEmail() {
        _uiState.k(null, VerifyEmailUiState.Loading)
        if (h(SendVerificationEmailBlock(2, null), 1).i() !is Success) {
            _uiState.k(null, VerifyEmailUiState.Error(TextResource(2132017282)))
        } else {
            // The pending flag is set to true only after a successful send, and
            // completeVerification clears it.
            verificationService.setVerificationPending(true)
            _uiState.k(null, VerifyEmailUiState.Loaded)
        }
    }

}
