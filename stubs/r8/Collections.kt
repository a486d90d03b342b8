// Plain declarations of shrunk Kotlin collection helpers used by Realm Kotlin's configuration (t.a, l_2), used by realm/transactions/SwitchedFunction0.
package r8

object t {
    lateinit var a: Any
}

object l_2 {
    @JvmStatic fun d0(items: List<*>): Any? = absent()
    @JvmStatic fun t0(a: Any?, b: Any?): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("Kotlin collection internals are not part of this build")

// Shrunk indexed list (size as K(), get), walked by app/view/IndexedViewIterator mode 2.
abstract class d_2 {
    abstract fun K(): Int
    abstract fun get(index: Int): Any?
}
