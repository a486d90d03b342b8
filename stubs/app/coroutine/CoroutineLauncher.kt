// Plain declaration of kotlinx.coroutines' launch under the shrunk name the dialog handlers call:
// starts the block in the scope (default context and start) and returns its Job.
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block)
}
