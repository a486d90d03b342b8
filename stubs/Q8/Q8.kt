// Plain declarations of kotlin-reflect's lazy package scope (p: d = its owner, d(name) a lookup whose result is given the owner by S0), its result (o) and a built-in class table (d_2.j), used by app/calendar/DispatchingLambda kinds 1, 18.
package Q8

abstract class o {
    abstract fun S0(owner: Any?)
}

abstract class p {
    @JvmField var d: Any? = null
    abstract fun d(name: q9.c_2): o?
}

object d_2 {
    @JvmField val j: Map<Any?, Any?> = emptyMap()
}
