// Plain declarations of shrunk kotlin-reflect helpers merged under h (k: version requirement table, m: a type parameter's bounds collected into a set), used by app/calendar/DispatchingLambda kinds 2, 6; O: ktor's HttpClientCall.wrapWithContent, used by app/network/response/ResponseCopyPipeline.
package C3

object h {
    @JvmStatic fun k(table: Any?): Any? = absent()
    @JvmStatic fun m(type: Any?, root: Any?, result: MutableSet<R8.U_2>, visited: Set<Any?>?): Unit = absent()
    @JvmStatic fun O(call: W6.c_2, content: io.ktor.utils.io.s_2): W6.c_2 = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("kotlin-reflect internals are not part of this build")
