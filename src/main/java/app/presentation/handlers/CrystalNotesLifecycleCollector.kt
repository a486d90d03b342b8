/*
 * Runs crystalNotesFlowCollector only while the notes view lifecycle is at least STARTED, pausing
 * it below that.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment

suspend fun crystalNotesLifecycleCollector(fragment: CrystalNotesFragment) {
    fragment.viewLifecycleOwner.whenStarted { crystalNotesFlowCollector(fragment) }
}
