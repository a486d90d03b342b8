/*
 * Runs AddCrystalCollectSuspend under the fragment's view lifecycle, so shapeSource collection
 * happens only while that lifecycle is at least STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

/**
 * Lifecycle launcher for AddCrystalFragment
 */
class AddCrystalLifecycleLauncher2(
    private val fragment: AddCrystalFragment,
    private val adapter: MixedListAdapter
) {
    suspend fun start() {
        // whenStarted suspends the block while the lifecycle is below STARTED and cancels it when
        // the view is destroyed.
        fragment.viewLifecycleOwner.whenStarted { AddCrystalCollectSuspend(fragment, adapter).start() };
    }
}
