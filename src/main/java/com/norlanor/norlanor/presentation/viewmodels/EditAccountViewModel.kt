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
import app.session.ChangeRequester
import app.session.ResourceProvider
import app.state.AccountIdle
import app.state.AccountState
import app.sync4.AccountRepository
import app.sync4.AccountStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EditAccountViewModel(
    private val accountRepository: AccountRepository,
    private val sessionManager: ResourceProvider,
    private val profileStore: ResourceProvider,
    private val accountStore: AccountStore,
    private val userRepository: AccountRepository,
    private val changeRequester: ChangeRequester,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val currentValue = MutableLiveData<String>()

    val saveResult = MutableLiveData<Any>()

    private val editType = MutableLiveData<EditAccountType>()

    suspend fun saveAccountField(newVal: String) : Boolean {
        // Returns false while currentValue is still unset, such as before the init load finishes
        // or when no type argument was given.
        val oldVal = currentValue.value ?: return false

        // Errors from update are dropped by catch, and only the first emitted result counts; the
        // method returns true only when that result is a Success.
        val result = sessionManager
            .update(oldVal, newVal)
            .catch { }
            .first()

        return result is Success
    }

    // Edit Account States
    private val accountState = MutableStateFlow<AccountState>(AccountIdle)
    val state: StateFlow<AccountState> = accountState

    init {
        savedStateHandle.get<EditAccountType>("type")?.let { type ->
            editType.value = type

            viewModelScope.launch {
                currentValue.value = accountRepository.currentValue(type)
            }
        }
    }


}
