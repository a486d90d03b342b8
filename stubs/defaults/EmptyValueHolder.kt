// Plain declaration of a library's empty default value, used by app/presentation/handlers/DispatchLambda (channel-close constructor).
package defaults

object EmptyValueHolder
