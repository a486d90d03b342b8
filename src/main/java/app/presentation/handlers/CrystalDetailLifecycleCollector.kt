/*
 * Restarts crystalDetailCollector3 with the given adapter each time the view lifecycle reaches
 * STARTED. It cancels the collector on stop, so adapter updates only happen while the screen is
 * visible.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

internal suspend fun CrystalDetailFragment.crystalDetailLifecycleCollector(
    adapter: MixedListAdapter
) {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        crystalDetailCollector3(adapter)
    }
}
