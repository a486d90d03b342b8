/*
 * Passes the note and the view model's current crystal id to the save use case.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel

suspend fun saveCrystalNote(viewModel: CrystalNotesViewModel, note: String) {
    val crystalId = viewModel.crystalId
    viewModel.saveCrystalNoteUseCase(crystalId, note)
}
