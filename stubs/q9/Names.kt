// Plain declarations of kotlin-reflect's class names (f_2.e, b_2.j), used by realm/transactions/SwitchedFunction0.
package q9

abstract class f_2 {
    abstract fun b(): Any?

    companion object {
        @JvmStatic fun e(name: String): f_2 = absent()
    }
}

abstract class b_2 {
    abstract fun f(): b_2?
    abstract fun g(): c_2
    abstract fun i(): f_2

    companion object {
        @JvmStatic fun j(name: Any?): Any? = absent()
    }
}

// kotlin-reflect's FqName, used by app/calendar/DispatchingLambda kinds 1, 22.
abstract class c_2

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
