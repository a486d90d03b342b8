// Plain declarations of the library internals used by app/network/response/ResponseCopyPipeline: the coroutine context key the handler's context must not hold.
package ea

import kotlin.coroutines.CoroutineContext

object a {
    @JvmField val b: CoroutineContext.Key<CoroutineContext.Element> = object : CoroutineContext.Key<CoroutineContext.Element> {}
}
