/*
 * Coroutine body that collects the edit-account fragment's state flow with the edit-account branch
 * of StateObserver; it suspends until the flow ends or its scope is cancelled.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.EditAccountFragment
import kotlinx.coroutines.CoroutineScope

class EditAccountStateJob(
    @JvmField val fragment: EditAccountFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val f = fragment
        val model = f.viewModel
        val stateObserver = StateObserver(f, 0)
        model.state.collect(stateObserver)
    }
}
