// Plain declaration of kotlinx.coroutines' handleCoroutineException, used by app/presentation/handlers/DispatchLambda kind 3.
package launching

object CoroutineLauncher {
    @JvmStatic fun handleException(context: app.util2.ErrorCallbackScope, exception: Throwable): Unit =
        throw UnsupportedOperationException("kotlinx.coroutines internals are not part of this build")
}
