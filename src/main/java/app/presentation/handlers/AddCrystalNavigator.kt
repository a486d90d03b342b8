/*
 * Runs AddCrystalCollector inside whenStarted on the view lifecycle, so collection is held while
 * the view is below STARTED and cancelled when the view is destroyed.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

internal class AddCrystalNavigator(val fragment: AddCrystalFragment) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.whenStarted {
            AddCrystalCollector(fragment).invoke()
        }
    }
}
