/*
 * Starts one coroutine at creation that raises a loading flag, counts the app start and waits for
 * the startup data (AppStartCounter), which then lowers the flag. Screens read the flag only through
 * the read-only loadingState (isLoading).
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.stats.AppStartRepository
import app.support.DispatchListener
import app.viewmodel.coroutines.AppStartCounter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import offerings.OfferingRepository

class MainViewModel(
    val preferences: DispatchListener,
    val repository: AppStartRepository,
    private val session: OfferingRepository
) : ViewModel() {

    internal val loading = MutableStateFlow(value = false)
    /**
     * Read-only view of loading; only this class and its start body change the flag.
     */
    val loadingState = loading.asStateFlow()
    val isLoading get() = loadingState

    init {
        viewModelScope.launch {
            loading.emit(value = true)
            AppStartCounter(this@MainViewModel).count()
        }
    }
}
