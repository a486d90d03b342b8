// Plain declarations of AndroidX Activity internals under the shrunk names the last kind of
// app/presentation/handlers/FragmentLifecycleObserver uses: OnBackPressedDispatcher (y_2: e its OnBackInvokedDispatcher,
// g its enabled flag, e(Boolean) updateBackInvokedCallbackState), ComponentActivity (k_2) and the API 33 lookup (g_2.a.a).
package androidx.activity

abstract class y_2 {
    @JvmField var e: Any? = null
    @JvmField var g: Boolean = false
    abstract fun e(enabled: Boolean)
}

abstract class k_2

abstract class g_2 {
    abstract fun a(activity: k_2): Any?

    companion object {
        lateinit var a: g_2
    }
}
