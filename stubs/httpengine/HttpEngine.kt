// Plain declaration of ktor's OkHttp engine (its config and the shared client prototype), as realm/transactions/CallbackAdapter uses it.
package httpengine

abstract class HttpEngine {
    abstract val config: EngineConfig

    abstract class EngineConfig {
        abstract val configure: Any
    }

    companion object {
        @JvmStatic lateinit var clientPrototype: Lazy<*>
    }
}
