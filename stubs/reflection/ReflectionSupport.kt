// Plain declaration of Gson's reflection helpers (constructor description) under the names
// app/notification/AnalyticsTracker uses.
package reflection

import java.lang.reflect.Constructor

object ReflectionSupport {
    val recordSupport: Any? = null
    fun constructorToString(constructor: Constructor<*>): String = constructor.toString()
}
