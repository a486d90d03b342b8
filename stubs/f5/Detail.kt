// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Crashlytics' entry point (c_2: a() the instance, b logs, c records); it forwards to the Crashlytics stand-in.
package f5

import com.google.firebase.crashlytics.FirebaseCrashlytics

class c_2 private constructor() {
    fun b(message: String) = FirebaseCrashlytics.getInstance().log(message)
    fun c(error: Throwable) = FirebaseCrashlytics.getInstance().recordException(error)

    companion object {
        @JvmStatic fun a(): c_2 = c_2()
    }
}
