// Plain declaration of Realm Kotlin's client-reset mode to native value mapping, used by app/presentation/handlers/DispatchLambda kind 6.
package modes

object ResyncModes {
    @JvmStatic fun nativeValue(mode: Any?): Int =
        throw UnsupportedOperationException("Realm sync internals are not part of this build")
}
