package app.viewmodel.coroutines

import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.presentation.viewmodels.EditCrystalNotesViewModel
import kotlinx.coroutines.flow.first

/** Loads the notes for [crystalId] into the view model's state. */
class LoadCrystalNotesJob(
    private val viewModel: EditCrystalNotesViewModel,
    private val crystalId: String,
) {
    /**
     * Whatever the repository yields first is written to the state (null when no notes are stored).
     */
    suspend operator fun invoke() {
        viewModel.noteState.value =
            viewModel.notesRepository.createReference(crystalId).first() as CrystalNotes?
    }
}
