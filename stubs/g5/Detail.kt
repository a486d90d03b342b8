// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Crashlytics' logger (d_2.a: c debug, g warning) and native component proxy (b_2, the component in b).
package g5

import java.util.concurrent.atomic.AtomicReference

abstract class d_2 {
    abstract fun c(message: String)
    abstract fun g(message: String, error: Throwable?)

    companion object {
        lateinit var a: d_2
    }
}

abstract class b_2 {
    abstract val b: AtomicReference<Any?>
}
