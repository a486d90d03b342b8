/*
 * Runs a CrystalNotesLaunchBlock through whenStarted, so it executes only while the fragment's
 * view lifecycle is at least STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment

/**
 * Lifecycle launcher for CrystalNotesFragment
 */
class CrystalNotesLifecycleLauncher(
    private val fragment: CrystalNotesFragment
) {
    suspend fun start() {
        fragment.viewLifecycleOwner.whenStarted(CrystalNotesLaunchBlock(fragment));
    }
}
