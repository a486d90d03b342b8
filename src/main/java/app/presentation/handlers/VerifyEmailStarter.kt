/*
 * Runs VerifyEmailCollector through repeatOnLifecycle on the fragment's view lifecycle. A fresh
 * collection, with a new StateObserver, starts each time the view reaches STARTED and is cancelled
 * when the view falls below STARTED.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.VerifyEmailFragment
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class VerifyEmailStarter(
    val fragment: VerifyEmailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            androidx.lifecycle.Lifecycle.State.STARTED,
            VerifyEmailCollector(fragment)
        )
    }
}
