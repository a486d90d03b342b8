// Plain declarations of shrunk kotlin-reflect helpers merged under h (k: version requirement table, m: a type parameter's bounds collected into a set), used by app/calendar/DispatchingLambda kinds 2, 6.
package C3

object h {
    @JvmStatic fun k(table: Any?): Any? = absent()
    @JvmStatic fun m(type: Any?, root: Any?, result: MutableSet<R8.U_2>, visited: Set<Any?>?): Unit = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
