/*
 * Each time the fragment's view reaches STARTED, runs AddCrystalStateCollector with the fragment
 * and adapter. repeatOnLifecycle cancels that run when the view stops.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalLifecycleCollector(
    private val fragment: AddCrystalFragment,
    private val viewState: MixedListAdapter,
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AddCrystalStateCollector(fragment, viewState).run()
        }
    }
}
