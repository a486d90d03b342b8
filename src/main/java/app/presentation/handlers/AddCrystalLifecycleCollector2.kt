/*
 * Runs addCrystalCollectCoroutine whenever the view lifecycle is STARTED. It cancels the coroutine
 * on stop and starts it again on each later start.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

internal suspend fun AddCrystalFragment.addCrystalLifecycleCollector2() {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        addCrystalCollectCoroutine()
    }
}
