// Plain declaration of an HTTP endpoint (its scheme), used by app/util/MultiTypeHolder.
package endpoints

abstract class Endpoint {
    abstract val scheme: Any?
}
