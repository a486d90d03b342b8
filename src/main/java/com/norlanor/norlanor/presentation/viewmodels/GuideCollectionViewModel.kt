package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import purchases.PurchasesWrapper
import app.crystal.ui.GuideCollectionItemViewModel
import app.userdata.properties.Success
import app.viewmodel.coroutines.GuideCollectionLoadLambda
import com.norlanor.norlanor.R

class GuideCollectionViewModel(
    val guideCollectionLoader: PurchasesWrapper
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    @JvmField
    val events = MutableLiveData<List<GuideCollectionItemViewModel>>()
    val hasAccess = MutableLiveData<Boolean>()


    init {
        // The six guide cards; the crystal care guide starts locked.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = GuideCollectionLoadLambda(this, null) as suspend CoroutineScope.() -> Unit)
        // The premium check unlocks the crystal care guide (as StateObserver mode 4 does).
        viewModelScope.launch {
            _isLoading.value = true
            guideCollectionLoader
                .observeCustomerInfo()
                .collect { result ->
                    if (result is Success) {
                        // Missing data counts as no access.
                        val premium = result.data ?: false
                        hasAccess.value = premium
                        events.value?.find { it.nameStringResId == R.string.crystal_care }?.locked = !premium
                    } else {
                        hasAccess.value = false
                    }
                }
            _isLoading.value = false
        }
    }


}
