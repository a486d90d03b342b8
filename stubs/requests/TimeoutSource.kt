// Plain declaration of ktor's request data a socket timeout is reported against, used by app/presentation/handlers/DispatchLambda kind 2.
package requests

interface TimeoutSource
