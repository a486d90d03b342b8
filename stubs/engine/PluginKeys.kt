// Plain declaration of ktor's engine capabilities attribute key (app/http/request/TimeoutSource).
package engine

import util.AttributeKey

object PluginKeys {
    val Capability = AttributeKey<Map<Any?, Any?>>("EngineCapabilities")
}
