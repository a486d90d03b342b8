/*
 * Runs MoreStateCollector2 inside whenStarted, limiting its stateFlow collection to when the view
 * lifecycle is at least STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.MoreFragment

class MoreCollectStarter(private val fragment: MoreFragment) {
    suspend fun start() {
        fragment.viewLifecycleOwner.whenStarted { MoreStateCollector2(fragment).start() };
    }
}
