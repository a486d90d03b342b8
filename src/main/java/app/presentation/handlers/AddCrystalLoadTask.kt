/*
 * Runs the add-crystal collection only while the view lifecycle is at least STARTED, and suspends
 * it otherwise.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalLoadTask(private val fragment: AddCrystalFragment) {
    suspend fun load() {
        fragment.viewLifecycleOwner.whenStarted {
            AddCrystalCollectTask(fragment).collect()
        }
    }
}
