// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: kotlinx.coroutines' producer channel (h, l sends without suspending).
package X9

interface h {
    fun l(element: Any?): Any?
}
