// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: androidx.core's ViewCompat.performReceiveContent under its shrunk name (S_2.h; the rest of the payload is not passed on).
package app.view

import android.view.View

object S_2 {
    @JvmStatic fun h(view: View, payload: Any?): Any? = throw UnsupportedOperationException("androidx.core internals are not part of this build")
}
