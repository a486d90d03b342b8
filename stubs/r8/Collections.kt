// Plain declarations of shrunk Kotlin collection helpers used by Realm Kotlin's configuration (t.a, l_2), used by realm/transactions/SwitchedFunction0.
package r8

object t {
    lateinit var a: Any
}

object l_2 {
    @JvmStatic fun d0(items: List<*>): Any? = absent()
    @JvmStatic fun t0(a: Any?, b: Any?): List<Any?> = absent()
    @JvmStatic fun G0(items: Iterable<*>): List<*> = absent()
    @JvmStatic fun w0(items: Any?): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Kotlin collection internals are not part of this build")

// Shrunk indexed list (size as K(), get), walked by app/view/IndexedViewIterator mode 2.
abstract class d_2 {
    abstract fun K(): Int
    abstract fun get(index: Int): Any?
}

// Shrunk collection helpers (A_2.H map capacity, n_2.O size or default, F_2.R set plus, r_2.Q add all), used by app/calendar/DispatchingLambda kinds 6, 7.
object A_2 {
    @JvmStatic fun H(expectedSize: Int): Int = absent()
}

object n_2 {
    @JvmStatic fun O(items: Iterable<*>, default: Int): Int = absent()
}

object F_2 {
    @JvmStatic fun R(set: Set<Any?>, element: Any?): Set<Any?> = absent()
}

object r_2 {
    @JvmStatic fun Q(target: MutableCollection<Any?>, items: Any?): Boolean = absent()
}
