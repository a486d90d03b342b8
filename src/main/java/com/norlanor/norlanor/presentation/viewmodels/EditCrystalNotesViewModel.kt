/*
 * Loads the notes for the crystal id under the crystalId saved-state key into noteState.
 * noteState stays null when the key is absent and until the first read returns.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.details.CrystalDetailSource
import app.support.DispatchListener
import app.viewmodel.coroutines.LoadCrystalNotesJob
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EditCrystalNotesViewModel(
    val notesRepository: DispatchListener,
    crystalDetailSource: CrystalDetailSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val noteState = MutableStateFlow<CrystalNotes?>(null)

    init {
        savedStateHandle.get<String>("crystalId")?.let {
            viewModelScope.launch {
                LoadCrystalNotesJob(this@EditCrystalNotesViewModel, it)()
            }
        }
    }
}
