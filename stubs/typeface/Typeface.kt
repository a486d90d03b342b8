// Plain declarations of the typeface request caches and producer under the shrunk names the merged
// ZodiacMapper's typeface branch uses.
package typeface

interface ValueProducer {
    fun create(): Any
}

interface Listener

class TypefaceRequestCache(val kind: Int)

object TypefaceCaches {
    val requestCache = TypefaceRequestCache(0)
    val asyncCache = TypefaceRequestCache(1)
}

object TypefaceScopeHolder {
    val handler: Any? = null
}
