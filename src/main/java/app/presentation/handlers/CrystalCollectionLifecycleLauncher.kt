/*
 * Hands a CrystalCollectionLaunchBlock to whenStarted on the fragment's view lifecycle, which runs
 * it while that lifecycle is at least STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment

/**
 * Lifecycle launcher for CrystalCollectionFragment
 */
class CrystalCollectionLifecycleLauncher(
    private val fragment: CrystalCollectionFragment
) {
    suspend fun start() {
        fragment.viewLifecycleOwner.whenStarted(CrystalCollectionLaunchBlock(fragment))
    }
}
