/*
 * Restarts collectFilterState for the filter fragment on every STARTED entry of its view
 * lifecycle; the call suspends until that view lifecycle is destroyed.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

internal suspend fun launchFilterState(fragment: FilterFragment, filterRequest: MixedListAdapter) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFilterState(fragment)
    }
}
