// Plain declaration of the shared empty coroutine context holder under the shrunk name the merged
// ZodiacMapper's typeface branch uses.
package dispatchers

object DispatcherHolder {
    val instance: Any? = null
}
