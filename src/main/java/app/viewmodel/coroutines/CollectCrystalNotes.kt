/*
 * Collects notes for the given crystal into a CrystalNotesCollector built from the calling scope
 * and view model.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectCrystalNotes(viewModel: CrystalNotesViewModel, crystalId: String) {
    viewModel.getCrystalNotesUseCase(crystalId).collect(CrystalNotesCollector(this, viewModel))
}
