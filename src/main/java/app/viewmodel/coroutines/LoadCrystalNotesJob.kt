package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.EditCrystalNotesViewModel

/** Loads the notes for [crystalId] into the view model's state. */
class LoadCrystalNotesJob(
    private val viewModel: EditCrystalNotesViewModel,
    private val crystalId: String,
) {
    /**
     * Whatever the repository yields is written to the state, including a failure result.
     */
    suspend operator fun invoke() {
        viewModel.mutableNotesState.j(
            Y9.J_2.i(viewModel.crystalNotesRepository.getCrystalNotes(crystalId))
        )
    }
}
