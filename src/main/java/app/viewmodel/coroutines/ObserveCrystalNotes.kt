/*
 * Collects notes for the passed crystal id, not the view model's, into a CrystalNotesCollector.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel

suspend fun observeCrystalNotes(viewModel: CrystalNotesViewModel, crystalId: String) {
    viewModel.observeCrystalNotesUseCase(crystalId).collect(CrystalNotesCollector(viewModel))
}
