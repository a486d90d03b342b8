/*
 * Restarts collectFilterSecondary with the same adapter on every STARTED entry of the filter view
 * lifecycle, cancelling it below STARTED, so each restart builds a fresh collector.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

internal suspend fun launchFilterSecondary(fragment: FilterFragment, filterRequest: MixedListAdapter) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFilterSecondary(fragment, filterRequest)
    }
}
