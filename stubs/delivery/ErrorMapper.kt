// Plain declaration of kotlinx.coroutines' undelivered-element handler call (returns the failure or null), used by app/presentation/handlers/DispatchLambda kind 3.
package delivery

object ErrorMapper {
    @JvmStatic fun deliveryFailure(onUndelivered: (Any?) -> Any?, element: Any?, previous: Throwable?): Throwable? =
        throw UnsupportedOperationException("kotlinx.coroutines internals are not part of this build")
}
