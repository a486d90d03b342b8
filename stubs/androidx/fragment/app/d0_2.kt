// Plain declarations of R8-outlined helpers under the shrunk name: a string concatenation
// (app/shared/RealmBootstrap: message followed by the number) and an error log
// (app/viewmodel/coroutines/AuthErrorLogHandler: tag, prefix followed by the message), and x, which
// app/ui/callback/FragmentResultCallback hands its argument to before it throws (what it did is lost).
package androidx.fragment.app

import android.util.Log

object d0_2 {
    @JvmStatic
    fun n(i: Int, s: String): String = s + i

    @JvmStatic
    fun t(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }

    @JvmStatic
    fun x(value: Any?) {
    }

    // An outlined check on a copy builder's kind/modality (app/util/MultiTypeHolder); what it did is lost.
    @JvmStatic
    fun q(value: Int, name: String) {
    }
}
