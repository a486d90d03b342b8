// Plain declarations of kotlin-reflect's JVM type mapping internals (i_2, j_2, e_2, c_2), used by realm/transactions/SwitchedFunction0.
package b9

abstract class i_2 {
    abstract val d: Any?
}

abstract class j_2 {
    abstract val d: Any?
}

object e_2 {
    lateinit var b: Map<Any?, Any?>
    @JvmStatic fun a(types: List<*>): Any? = absent()
}

object c_2 {
    lateinit var b: Any
    lateinit var c: Any
}

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
