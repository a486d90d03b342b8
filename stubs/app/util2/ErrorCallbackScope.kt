// Plain declaration of the coroutine context kotlinx.coroutines hands an undelivered-element failure to, used by app/presentation/handlers/DispatchLambda kind 3.
package app.util2

interface ErrorCallbackScope
