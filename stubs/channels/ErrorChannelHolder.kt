// Plain declaration of a Realm Kotlin SDK internal channel holder under the name app/auth2 uses.
package channels

import kotlin.coroutines.Continuation

abstract class ErrorChannelHolder {
    abstract fun load(argument: Any?, continuation: Continuation<Any?>): Any?
}

// kotlinx.coroutines' buffered channel (close with a cause, poll one element) and its empty-slot marker, used by app/presentation/handlers/DispatchLambda kind 7.
abstract class ErrorStateFlow {
    abstract fun closeWithCause(cause: Throwable?, cancel: Boolean): Boolean
    abstract fun pollElement(): Any?
}

object EmptyErrorMarker
