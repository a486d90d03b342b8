/*
 * Runs AddCrystalEventObserver only while the fragment's view is at least STARTED, restarting it
 * on each return to STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalStartCollector(
    private val fragment: AddCrystalFragment,
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AddCrystalEventObserver(fragment).run()
        }
    }
}
