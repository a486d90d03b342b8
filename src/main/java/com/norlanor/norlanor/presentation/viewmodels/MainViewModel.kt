/*
 * Starts one coroutine at creation that raises a loading flag, waits for the start-up repository's
 * standard plan call and then lowers the flag. Screens read the flag only through the read-only
 * loadingState.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.AppStartRepository
import data.SessionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import settings.PreferenceManager

class MainViewModel(
    private val preferences: PreferenceManager,
    private val repository: AppStartRepository,
    private val session: SessionRepository
) : ViewModel() {

    private val loading = MutableStateFlow(value = false)
    /**
     * Read-only view of loading; only this class can change the flag.
     */
    val loadingState = loading.asStateFlow()

    init {
        viewModelScope.launch {
            loading.emit(value = true)
            repository.standardPlan()
            loading.emit(value = false)
        }
    }
}
