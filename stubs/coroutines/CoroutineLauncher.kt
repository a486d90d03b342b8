// Plain declarations of the coroutine scope factory and exception-handler wrapper under the shrunk
// names the merged ZodiacMapper's typeface branch uses.
package coroutines

object CoroutineLauncher {
    fun scopeOf(context: Any?): Any? = context
}

class ExceptionHandlerWrapper(val parent: Any?)
