/*
 * Runs CrystalDetailObserver2 with the fragment and adapter inside whenStarted on the view
 * lifecycle, so its state collection only proceeds while the fragment's view is at least STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

internal class CrystalDetailNavigator(
    val fragment: CrystalDetailFragment,
    val helper: MixedListAdapter
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.whenStarted {
            CrystalDetailObserver2(fragment, helper).invoke()
        }
    }
}
