/*
 * Wraps an executor-backed coroutine dispatcher, exposes it as a plain CoroutineDispatcher and
 * closes it on request.
 */
package app.dispatch2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

internal data class ManagedDispatcherHolder(val dispatcher: ExecutorCoroutineDispatcher) {

    fun close() {
        dispatcher.close()
    }

    fun coroutineDispatcher(): CoroutineDispatcher = dispatcher
}
