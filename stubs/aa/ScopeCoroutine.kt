// Plain declaration of kotlinx.coroutines' internal ScopeCoroutine (s_2), the job app/presentation/handlers/CallbackFunction2
// kind 4 climbs through.
package aa

abstract class s_2 : kotlinx.coroutines.Job
