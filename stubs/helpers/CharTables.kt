// Plain declaration of a library character table that operation/AbstractHolder reads.
package helpers

object CharTables {
    val chars: CharArray = CharArray(0)
}

// ktor's socket-timeout exception factory, used by app/presentation/handlers/DispatchLambda kind 2.
object NavigationHelper {
    @JvmStatic fun timeoutError(request: requests.TimeoutSource, cause: Throwable): Throwable =
        throw UnsupportedOperationException("ktor internals are not part of this build")
}

// datatransport's log tag helper, app/presentation/handlers/MultiTaskRunnable kind 24.
object LogTags {
    @JvmStatic fun tagFor(name: String): String = "TRuntime.$name"
}
