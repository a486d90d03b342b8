// Plain declarations of the library internals used by app/network/response/ResponseCopyPipeline: ktor's coroutine that copies one response channel into two.
package l7

import io.ktor.utils.io.o_2
import io.ktor.utils.io.s_2
import kotlinx.coroutines.CoroutineScope

class e_2(source: s_2?, first: o_2, second: o_2, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw UnsupportedOperationException("library internals are not part of this build")
}
