// Plain declarations of the library internals used by app/network/response/ResponseCopyPipeline: kotlinx.coroutines' launch$default (scope, context, start, block, defaults mask) and the launched job's completion handler.
package V9

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object H_2 {
    @JvmStatic
    fun x(scope: Any?, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): LaunchedJob =
        throw UnsupportedOperationException("library internals are not part of this build")
}

abstract class LaunchedJob {
    abstract fun invokeOnCompletion(handler: (Throwable?) -> Any?): Any?
}
