/*
 * Manages the email verification screen through one state holder that starts as Pending.
 * Construction launches a polling coroutine on the job from getJob(). reloadUser and
 * sendVerificationEmail each set Loading first, then Error or Loaded depending on whether the call
 * returned Success. completeVerification updates the stored verification flags before reporting
 * Verified.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthUseCases
import r2.AuthUseCase
import app.userdata.properties.Success
import app.common.StringResource as TextResource
import app.viewmodel.coroutines.EmailVerificationPollCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import state.VerifyEmailUiState
import app.sync.SyncNotifPrefsDataSource
import purchases.PurchasesWrapper
import app.sync4.SyncNorlanorUserDataSource
import app.sync4.UserPropertySource
import app.sync4.UserFieldUpdater

class VerifyEmailViewModel(
    val authService: AuthUseCases,
    private val userCache: UserPropertySource,
    private val emailService: AuthUseCases,
    private val navigator: PurchasesWrapper,
    private val profileRepository: SyncNotifPrefsDataSource,
    private val tokenStore: AuthUseCase,
    private val sendEmailVerificationUseCase: AuthUseCases,
    private val verificationService: UserFieldUpdater,
    private val verificationSource: SyncNorlanorUserDataSource,
) : ViewModel() {

    private val _uiState = MutableStateFlow<VerifyEmailUiState>(VerifyEmailUiState.Pending)
    val uiState = _uiState

    /** True once the email is verified; the screen closes on it. */
    val verifyEmail: Flow<Boolean> = _uiState.map { it is VerifyEmailUiState.Verified }

    private var job: CompletableJob = Job()

    /**
     * Returns the cached job unless it is cancelled, in which case it creates and caches a new one
     * with Job().
     */
    fun getJob(): Job = job.takeIf { !it.isCancelled } ?: Job().also {
        job = it
    }

    init {
        viewModelScope.launch(getJob()) { EmailVerificationPollCoroutine(this) }
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    suspend fun reloadUser() {
        _uiState.value = VerifyEmailUiState.Loading
        // Anything other than Success counts as failure and shows the shared error text;
        // the customer info is refreshed only after a successful reload.
        if (emailService.reloadCurrentUser().first() !is Success) {
            _uiState.value = VerifyEmailUiState.Error(TextResource(2132017282))
        } else {
            navigator.observeCustomerInfo().first()
            _uiState.value = VerifyEmailUiState.Loaded
        }
    }

    suspend fun completeVerification() {
        // The local records move to the synced realm and both flags are updated before Verified is emitted, so
        // observers see the final state only after the stored data matches it.
        profileRepository.onEmailVerified()
        verificationSource.updateEmailVerified(true)
        verificationService.setVerificationPending(false)
        _uiState.value = VerifyEmailUiState.Verified
    }

    fun sendVerificationEmail() = viewModelScope.launch {
        _uiState.value = VerifyEmailUiState.Loading
        if (sendEmailVerificationUseCase.sendEmailVerification().first() !is Success) {
            _uiState.value = VerifyEmailUiState.Error(TextResource(2132017282))
        } else {
            // The pending flag is set to true only after a successful send, and
            // completeVerification clears it.
            verificationService.setVerificationPending(true)
            _uiState.value = VerifyEmailUiState.Loaded
        }
    }

    /** Signs out (Firebase, then the Realm session); the screen then leaves on Cancelled. */
    fun signOut() {
        viewModelScope.launch {
            emailService().first()
            _uiState.value = VerifyEmailUiState.Cancelled
        }
    }
}
