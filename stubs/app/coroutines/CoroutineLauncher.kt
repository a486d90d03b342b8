// kotlinx.coroutines' launch$default (BuildersKt) under the shrunk name (x) app/presentation/handlers/FragmentLifecycleObserver
// uses: x(scope, context, start, block, defaults mask); block is a compiled suspend lambda (Function2).
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun x(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start],
            block as suspend CoroutineScope.() -> Unit)
}
