/*
 * Starts collectAddCrystalPrimary each time the fragment's view lifecycle reaches STARTED and
 * cancels it when the lifecycle drops below STARTED, so the adapter is fed only while visible.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

internal suspend fun launchAddCrystal(fragment: AddCrystalFragment, filterRequest: MixedListAdapter) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectAddCrystalPrimary(fragment, filterRequest)
    }
}
