// Plain declarations of a shrunk library holder of one value (c), used by realm/transactions/SwitchedFunction0.
package b7

abstract class p {
    abstract val c: Any?
}

// ktor's plugin installer (r_2: key, a prepares, b installs) and the plugin registry key (s_2.a), used by app/calendar/DispatchingLambda kind 23.
object s_2 {
    @JvmField val a: Any? = null
}

abstract class r_2 {
    abstract val key: Any?
    abstract fun a(block: Function1<*, *>): Any?
    abstract fun b(plugin: Any?, scope: V6.e_2)
}
