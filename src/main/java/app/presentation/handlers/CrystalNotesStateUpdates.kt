package app.presentation.handlers

import app.state.NotesState
import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Each new notes state rebuilds the menu (Save or Share), as the notes screen does inline. */
fun handleNoteUpdates(fragment: CrystalNotesFragment, state: NotesState) {
    fragment.requireActivity().invalidateMenu()
}

/** The collector of the notes state flow. */
class NotesCollector(private val fragment: CrystalNotesFragment) : FlowCollector<NotesState> {
    override suspend fun emit(value: NotesState) = handleNoteUpdates(fragment, value)
}

suspend fun crystalNotesFlowCollector(fragment: CrystalNotesFragment) = CrystalNotesStateCollector(fragment).start()

/** The block run while STARTED: saves the typed note when it is non-empty. */
class CrystalNotesLaunchBlock(private val fragment: CrystalNotesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        if (viewModel.noteText.value?.isNotEmpty() == true) {
            viewModel.saveNote()
        }
    }
}
