package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.MoreFragment

/**
 * Lifecycle launcher for MoreFragment
 */
class MoreLifecycleLauncher(
    private val fragment: MoreFragment
) {
    /**
     * The loading flag is collected only while the view lifecycle is at least STARTED.
     */
    suspend fun start() {
        fragment.viewLifecycleOwner.whenStarted { fragment.viewModel.loadingState.collect(MoreStateCollector(fragment, 0)) }
    }
}
