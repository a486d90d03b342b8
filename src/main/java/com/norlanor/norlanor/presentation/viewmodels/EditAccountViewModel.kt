/*
 * Edits one account field, chosen by the type saved-state argument. init loads that field's
 * current value into currentValue, and saveAccountField later sends the old and new values to
 * sessionManager.update. state is a read-only view of the account state, which starts idle.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.userdata.properties.Success
import app.session.ResourceProvider
import app.sync4.UserFieldUpdater
import app.sync4.UserPropertySource
import app.viewmodel.coroutines.UpdatePasswordCoroutine
import r2.AuthUseCase
import states.EditAccountIdle
import states.EditAccountState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.google.firebase.auth.ktx.auth

class EditAccountViewModel(
    private val accountRepository: UserPropertySource,
    private val sessionManager: ResourceProvider,
    internal val profileStore: ResourceProvider,
    internal val accountStore: UserFieldUpdater,
    private val userRepository: UserPropertySource,
    internal val updateEmailUseCase: AuthUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val currentValue = MutableLiveData<String>()

    val saveResult = MutableLiveData<Any>()

    val accountType = MutableLiveData<EditAccountType>()
    /** The field being edited (the focus listener's name for [accountType]). */
    val editType: MutableLiveData<EditAccountType> get() = accountType

    suspend fun saveAccountField(newVal: String) : Boolean {
        // Returns false while currentValue is still unset, such as before the init load finishes
        // or when no type argument was given.
        val oldVal = currentValue.value ?: return false

        // Errors from update are dropped by catch, and only the first emitted result counts; the
        // method returns true only when that result is a Success.
        val result = sessionManager
            .update(oldVal, newVal)
            .catch { }
            .firstOrNull()

        return result is Success
    }

    // Edit Account States
    internal val accountState = MutableStateFlow<EditAccountState>(EditAccountIdle)
    val state: StateFlow<EditAccountState> = accountState

    /** True once the password is changed; the screen then leaves. */
    val statusLiveData = MutableLiveData<Boolean>()

    val messageLiveData = MutableLiveData<String>()

    /** True while a change is running. */
    val progressLiveData = MutableLiveData<Boolean>()

    /** The password typed in the email dialog re-authenticates the current email (sessionManager is kind 3). */
    suspend fun isCurrentEmailValid(password: String) =
        currentValue.value?.let { sessionManager.update(it, password).catch { }.firstOrNull() } is Success

    /** The signed-in user's email and name, filled from [getAccountUseCase] by the screen's observer. */
    val email = MutableLiveData<String?>()

    val fullName = MutableLiveData<String?>()

    fun getAccountUseCase() = userRepository.getCurrentUser()

    suspend fun getCurrentEmail(): String? = userRepository.currentValue(EditAccountType.EMAIL)

    fun updatePassword(currentPassword: String, newPassword: String) {
        viewModelScope.launch {
            progressLiveData.value = true
            UpdatePasswordCoroutine(currentPassword, newPassword)
            progressLiveData.value = false
            statusLiveData.value = accountState.value == EditAccountIdle
        }
    }

    /** Sends a password-reset email to [email]; progress is set while it is sent. */
    fun sendPasswordReset(email: String) {
        viewModelScope.launch {
            progressLiveData.value = true
            try {
                com.google.firebase.ktx.Firebase.auth.sendPasswordResetEmail(email).await()
            } catch (e: Exception) {
                messageLiveData.value = e.message
            } finally {
                progressLiveData.value = false
            }
        }
    }

    init {
        savedStateHandle.get<EditAccountType>("type")?.let { type ->
            accountType.value = type

            viewModelScope.launch {
                currentValue.value = accountRepository.currentValue(type)
            }
        }
    }


}
