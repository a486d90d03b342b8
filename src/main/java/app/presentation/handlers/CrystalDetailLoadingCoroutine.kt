/*
 * Runs CrystalDetailCoroutine each time the view lifecycle reaches STARTED and cancels it when the
 * lifecycle drops below.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

suspend fun CrystalDetailLoadingCoroutine(fragment: CrystalDetailFragment) {
    val frag = fragment
    val owner = frag.viewLifecycleOwner
    val start = Lifecycle.State.STARTED
    // Suspends until the view lifecycle is destroyed.
    owner.repeatOnLifecycle(start) {
        CrystalDetailCoroutine(frag)
    }
}
