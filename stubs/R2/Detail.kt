// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: datatransport's event transformer (e_2.apply).
package R2

interface e_2 {
    fun apply(obj: Any?): Any?
}
