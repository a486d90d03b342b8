// Plain declarations of ktor's HttpClientConfig (h, d = engine block) and HttpClient (e_2, d = its coroutine context), used by realm/transactions/SwitchedFunction0.
package V6

import kotlin.coroutines.CoroutineContext

class h {
    lateinit var d: Any
}

class e_2(@JvmField val a: Z6.g_2, @JvmField val b: h) {
    lateinit var d: CoroutineContext
    lateinit var p_2: Attributes
    lateinit var r: Plugins
}

// ktor's client attributes (Attributes.a computes once) and plugin registry (Plugins.b), read by app/calendar/DispatchingLambda kind 23.
abstract class Attributes {
    abstract fun a(key: Any?, block: Any?): Any?
}

abstract class Plugins {
    abstract val b: Map<Any?, Any?>
}

object g_2 {
    @JvmField val a: Any? = null
}
