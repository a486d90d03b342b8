/*
 * Runs FilterStateCollector2 with the fragment and adapter each time the filter fragment's view
 * reaches STARTED, and cancels it when the view stops.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.FilterFragment

class FilterLifecycleCollector(
    private val fragment: FilterFragment,
    private val viewState: MixedListAdapter,
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FilterStateCollector2(fragment, viewState).run()
        }
    }
}
