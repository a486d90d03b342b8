/*
 * Sets up a crystal detail screen from the crystalId saved-state argument. An id that matches a
 * built-in Crystal label gives a localized title and the ORIGINAL type. Any other id gives the
 * CUSTOM type and puts a fetched crystal in detailTypeLiveData. In both cases the notes for the id
 * are loaded into notesState.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CrystalApi
import app.common.StringResource
import app.crystals.Crystal
import app.details.CrystalDetailSource
import app.model.attributes.ZodiacMapper
import app.state.NotesEmpty
import app.state.NotesState
import app.support.DispatchListener
import com.norlanor.norlanor.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CrystalNotesViewModel(
    private val crystalMapper: ZodiacMapper,
    val crystalRepository: CrystalApi,
    val notesRepository: DispatchListener,
    val settingsStore: CrystalDetailSource,
    private val userRepository: CrystalApi,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val titleResId = MutableStateFlow(StringResource(R.string.crystalDetailTitle))
    val detailTypeLiveData = MutableLiveData<Any>()

    val notesState = MutableStateFlow<NotesState>(NotesEmpty)

    val detailTypeState = MutableStateFlow(DetailType.ORIGINAL)

    private val notesFlow = notesState


    /**
     * Assigned only when the crystalId argument exists; without it no loading starts, and the
     * title, type and notes keep their starting values.
     */
    private lateinit var crystalId: String

    init {
        savedStateHandle.get<String>("crystalId")?.let {
            crystalId = it

            // Load the title from the crystal name
            Crystal.values().firstOrNull { crystal -> crystal.label == crystalId }?.let { crystal ->

                titleResId.value = StringResource(crystalMapper.crystalLabelRes(crystal))

                detailTypeState.value = DetailType.ORIGINAL
            } ?: run {
                detailTypeState.value = DetailType.CUSTOM
                // The custom crystal arrives asynchronously, so observers of detailTypeLiveData
                // see no value until getCrystal returns.
                viewModelScope.launch {
                    detailTypeLiveData.value = crystalRepository.getCrystal(crystalId)
                }
            }

            viewModelScope.launch {
                notesState.value = notesRepository.getNotes(crystalId)
            }
        }
    }

}
