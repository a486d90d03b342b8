// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Guava-style preconditions and a debug name.
package w6

object DialogUtils {
    @JvmStatic fun checkNotNull(reference: Any?, message: String): Any = reference ?: throw NullPointerException(message)

    @JvmStatic fun debugName(value: Any?): String = throw UnsupportedOperationException("stand-in")
}
