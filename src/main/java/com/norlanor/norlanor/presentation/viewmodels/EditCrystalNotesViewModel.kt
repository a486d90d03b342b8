/*
 * Loads a single note for the crystal id under the CrystalId saved-state key into noteState.
 * noteState stays null when the key is absent and until getNote returns.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.details.CrystalDetailSource
import app.support.DispatchListener
import app.support.Note
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EditCrystalNotesViewModel(
    private val notesRepository: DispatchListener,
    crystalDetailSource: CrystalDetailSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val noteState = MutableStateFlow<Note?>(null)

    init {
        savedStateHandle.get<String>("CrystalId")?.let {
            viewModelScope.launch {
                noteState.value = notesRepository.getNote(it)
            }
        }
    }
}
