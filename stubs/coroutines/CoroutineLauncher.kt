// Plain declarations of the coroutine scope factory and exception-handler wrapper under the shrunk
// names the merged ZodiacMapper's typeface branch uses.
package coroutines

object CoroutineLauncher {
    fun scopeOf(context: Any?): Any? = context
}

class ExceptionHandlerWrapper(val parent: Any?)

// kotlinx.coroutines' launch$default (scope, context, start, block, defaults mask), app/presentation/handlers/MultiTaskRunnable kind 0; launches as app.coroutines.CoroutineLauncher.x.
object Launcher {
    @JvmStatic fun launch(scope: kotlinx.coroutines.CoroutineScope, context: Any?, start: Int, block: Any?, mask: Int): kotlinx.coroutines.Job =
        app.coroutines.CoroutineLauncher.x(scope, context as kotlin.coroutines.CoroutineContext?, start, block!!, mask)
}
