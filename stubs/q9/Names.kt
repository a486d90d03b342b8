// Plain declarations of kotlin-reflect's class names (f_2.e, b_2.j), used by realm/transactions/SwitchedFunction0.
package q9

abstract class f_2 {
    abstract fun b(): Any?

    companion object {
        @JvmStatic fun e(name: String): f_2 = absent()
    }
}

object b_2 {
    @JvmStatic fun j(name: Any?): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
