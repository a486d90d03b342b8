package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import purchases.PurchasesWrapper

class GuideCollectionViewModel(
    private val guideCollectionLoader: PurchasesWrapper
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    val events = MutableLiveData<GuideCollectionLoaderEvent>()


    init {
        viewModelScope.launch {
            guideCollectionLoader
                .events
                .collect {
                    // Every loader event is reported as the same error event regardless of its
                    // content; postValue allows delivery from any thread.
                    events.postValue(GuideCollectionLoaderEvent.GuideCollectionLoaderError)
                }
        }
        // Loading state is mirrored in a separate coroutine so it keeps updating while events are
        // collected.
        viewModelScope.launch {
            guideCollectionLoader
                .isLoading
                .collect { loading ->
                    _isLoading.value = loading
                }
        }
    }


}
