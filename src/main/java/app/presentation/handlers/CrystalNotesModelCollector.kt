/*
 * Sends each notesFlow emission to handleNoteUpdates together with the fragment, suspending while
 * collection runs.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment

suspend fun crystalNotesModelCollector(fragment: CrystalNotesFragment) {
    fragment.getViewModel().notesFlow.collect { newNotes ->
        handleNoteUpdates(fragment, newNotes)
    }
}
