// Plain declaration of kotlinx.coroutines' internal SafeCollector (u_2, b = the collecting context), whose
// context check app/presentation/handlers/CallbackFunction2 kind 4 is.
package Z9

import kotlin.coroutines.CoroutineContext

abstract class u_2(@JvmField val b: CoroutineContext)
