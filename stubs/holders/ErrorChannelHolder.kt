// Plain declaration of a kotlinx.coroutines producer holding its channel, used by app/presentation/handlers/DispatchLambda kind 7.
package holders

abstract class ErrorChannelHolder {
    abstract val channel: Any?
}
