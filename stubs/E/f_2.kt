// Plain declarations of a merged coroutine-context element (kind 1: ktor's silent exception handler), used by realm/transactions/SwitchedFunction0.
package E

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class f_2(key: CoroutineContext.Key<*>, @JvmField val kind: Int) : AbstractCoroutineContextElement(key)
