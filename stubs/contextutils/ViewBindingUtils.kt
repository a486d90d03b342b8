// Plain declaration of the coroutine-context join (CoroutineContext.plus) under the shrunk name
// the merged ZodiacMapper's typeface branch uses.
package contextutils

object ViewBindingUtils {
    class Joined(val parts: List<Any?>) {
        fun plus(part: Any?) = Joined(parts + part)
    }

    fun plus(first: Any?, second: Any?) = Joined(listOf(first, second))
}
