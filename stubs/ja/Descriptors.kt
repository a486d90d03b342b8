// Plain declarations of kotlinx.serialization descriptor internals (c_2.h kind, b_2 context descriptor, g_2 descriptor, h), used by realm/transactions/SwitchedFunction0.
package ja

object c_2 {
    lateinit var h: Any
}

class b_2(@JvmField val a: Any?, @JvmField val b: Any?)

abstract class g_2

abstract class h {
    abstract val i: Any?
}
