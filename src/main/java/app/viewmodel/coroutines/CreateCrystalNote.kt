/*
 * Creates a note on the view model's current crystal, awaiting only the first emission and
 * discarding it.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel
import kotlinx.coroutines.flow.first

suspend fun createCrystalNote(viewModel: CrystalNotesViewModel, note: String) {
    viewModel.createCrystalNoteUseCase(viewModel.crystalId, note).first()
}
