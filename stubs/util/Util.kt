// Plain declarations of the outlined three-part string concatenation the Play Core logger calls, and
// of ktor's AttributeKey and Attributes (AttributeMap) that app/http/request uses.
package util

object AppUtils {
    @JvmStatic fun join(a: String?, b: String, c: String): String = a + b + c
}

class AttributeKey<T>(val name: String)

class AttributeMap {
    private val values = LinkedHashMap<Any?, Any?>()
    fun map(): MutableMap<Any?, Any?> = values
    fun <T> put(key: AttributeKey<T>, value: T) { values[key] = value }
    fun get(key: Any?): Any? = values[key]
    fun getValue(key: Any?): Any? = values[key]
}

// Kotlin's lazy (synchronized) under the shrunk name app/ui/adapter/ItemAdapterBase builds its shared statement with.
object Lazies {
    @JvmStatic
    fun lazyOf(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)
}

// Crashlytics' session file store and string helper, app/presentation/handlers/MultiTaskRunnable kinds 21, 23.
abstract class SessionStore {
    abstract fun writeEntries(sessionId: String?, entries: List<*>?)
}

object Strings {
    @JvmStatic fun limit(maxLength: Int, value: String?): String? = value?.trim()?.let { if (it.length > maxLength) it.substring(0, maxLength) else it }
}
