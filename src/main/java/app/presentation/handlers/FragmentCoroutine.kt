/*
 * Runs an EditAccountStateJob each time the fragment's view lifecycle reaches STARTED.
 * repeatOnLifecycle cancels it when the view falls below STARTED, restarts it on return, and
 * suspends until the lifecycle is destroyed.
 */
package app.presentation.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norlanor.norlanor.presentation.fragments.EditAccountFragment

class FragmentCoroutine(private val fragment: EditAccountFragment) {

    suspend fun collectData() {
        val owner = fragment.viewLifecycleOwner
        val editAccountStateJob = EditAccountStateJob(fragment)
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, editAccountStateJob)
    }
}
