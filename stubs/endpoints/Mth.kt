// Plain declaration of an HTTP endpoint (its scheme), used by app/util/MultiTypeHolder (issue 16).
package endpoints

abstract class Endpoint {
    abstract val scheme: Any?
}
