/*
 * Runs CrystalDetailFlowCollector on the detail view lifecycle, only while that lifecycle is at
 * least STARTED.
 */
package app.presentation.handlers

import androidx.lifecycle.whenStarted
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class CrystalDetailLoadTask(private val fragment: CrystalDetailFragment) {
    suspend fun load() {
        fragment.viewLifecycleOwner.whenStarted(CrystalDetailFlowCollector(fragment))
    }
}
