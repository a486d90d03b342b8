// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: androidx.sqlite's open-helper factory (b_2.a creates a c_2 from the configuration a: callback e, name d).
package X0

interface c_2

abstract class a {
    abstract val d: Any?
    abstract val e: Any?
}

interface b_2 {
    fun a(configuration: a): c_2
}
