/*
 * Collects notesState from the fragment's view model into a NotesCollector, suspending start while
 * collection runs.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment

class CrystalNotesStateCollector(private val fragment: CrystalNotesFragment) {
    suspend fun start() {
        fragment.getViewModel().notesState.collect(NotesCollector(fragment));
    }
}
