/*
 * Sets up a crystal detail screen from the crystalId saved-state argument. An id that matches a
 * built-in Crystal label gives a localized title and the ORIGINAL type. Any other id gives the
 * CUSTOM type, puts the fetched crystal in detailTypeLiveData and its name in the title. In both
 * cases the notes for the id are followed in note; saveNote stores the typed noteText for the id.
 */
package com.norlanor.norlanor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecases.CustomCrystalUseCase
import app.common.StringResource
import app.crystals.Crystal
import app.details.CrystalDetailSource
import app.model.attributes.ZodiacMapper
import app.state.NotesEmpty
import app.state.NotesState
import app.support.DispatchListener
import app.viewmodel.coroutines.collectCrystalNotes
import app.viewmodel.coroutines.observeCrystalNotes
import app.viewmodel.coroutines.saveCrystalNote
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import kotlinx.coroutines.flow.first
import com.norlanor.norlanor.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resource.DynamicText

class CrystalNotesViewModel(
    private val crystalMapper: ZodiacMapper,
    val crystalRepository: CustomCrystalUseCase,
    val notesRepository: DispatchListener,
    val settingsStore: CrystalDetailSource,
    private val userRepository: CustomCrystalUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val titleResId = MutableStateFlow<StringResource>(StringResource(R.string.crystalDetailTitle))
    val detailTypeLiveData = MutableLiveData<Any>()

    val notesState = MutableStateFlow<NotesState>(NotesEmpty)

    val detailTypeState = MutableStateFlow(DetailType.ORIGINAL)

    val notesFlow = notesState

    /** The stored notes of the crystal (null while none are stored). */
    val note = MutableLiveData<CrystalNotes?>()

    /** The text being typed; saveNote stores it. */
    val noteText = MutableStateFlow<String?>(null)

    fun getCrystalNotesUseCase(crystalId: String) = crystalRepository.getCrystal(crystalId)

    fun observeCrystalNotesUseCase(crystalId: String) = notesRepository.createReference(crystalId)

    fun createCrystalNoteUseCase(crystalId: String, note: String) = settingsStore.saveNotes(crystalId, note)

    suspend fun saveCrystalNoteUseCase(crystalId: String, note: String) {
        createCrystalNoteUseCase(crystalId, note).first()
    }

    fun saveNote(text: String? = noteText.value) {
        if (text == null) return
        viewModelScope.launch { saveCrystalNote(this@CrystalNotesViewModel, text) }
    }


    /** Renames the custom crystal (the notes screen's title field) and shows the new name. */
    fun updateCrystalName(name: String) {
        viewModelScope.launch {
            crystalRepository.rename(crystalId, name).first()
            titleResId.value = DynamicText(name)
        }
    }

    // The screen calls this on every start; the app has no home-screen widget, so there is nothing to refresh.
    fun updateWidget() = Unit

    /**
     * Assigned only when the crystalId argument exists; without it no loading starts, and the
     * title, type and notes keep their starting values.
     */
    lateinit var crystalId: String
        private set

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
                    detailTypeLiveData.value = crystalRepository.getCrystal(crystalId).first().data
                }
                viewModelScope.launch { collectCrystalNotes(this@CrystalNotesViewModel, crystalId) }
            }

            viewModelScope.launch {
                observeCrystalNotes(this@CrystalNotesViewModel, crystalId)
            }
        }
    }

}
