/*
 * Starts CrystalCollectionStateCollector inside whenStarted, so its stateFlow collection runs only
 * while the fragment's view lifecycle is at least STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment

/**
 * Lifecycle launcher for CrystalCollectionFragment
 */
class CrystalCollectionCollectStarter(
    private val fragment: CrystalCollectionFragment
) {
    suspend fun start() {
        fragment.viewLifecycleOwner.whenStarted { CrystalCollectionStateCollector(fragment).start() };
    }
}
