// Plain declaration of ktor's HttpTimeout capability (app/http/request/TimeoutSource).
package plugins

object Capabilities {
    val Default: Any = Capabilities
}
