/*
 * Holds a loading flag, an events LiveData carrying guide card items and a hasAccess LiveData, and
 * starts two loader coroutines in viewModelScope as soon as it is created.
 */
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
import app.viewmodel.coroutines.GuideCollectionLoadLambda
import app.viewmodel.coroutines.GuideCollectionLoader

class GuideCollectionViewModel(
    val guideCollectionLoader: PurchasesWrapper
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    @JvmField
    val events = MutableLiveData<List<GuideCollectionItemViewModel>>()
    val hasAccess = MutableLiveData<Boolean>()


    /**
     * Both launches start at construction and run independently, so neither waits for the other.
     */
    init {
        // The six guide cards; the crystal care guide starts locked.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = GuideCollectionLoadLambda(this, null) as suspend CoroutineScope.() -> Unit)
        // The premium check unlocks the crystal care guide (StateObserver mode 4).
        viewModelScope.launch {
            GuideCollectionLoader(this@GuideCollectionViewModel).load()
        }
    }


}
