// Plain declaration of appcompat's toolbar menu-item listener (shrunk X3.e_2) holding the delegate (b), used by app/support/DispatchListener.
// app/diagnostics/CallbackAdapter builds the same name as androidx.core's SDK 31 ContentInfoCompat builder (clip, source), a f0.c_2.
package X3

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

open class e_2() : f0.c_2 {
    open val b: Any? = null

    constructor(clip: ClipData, source: Int) : this()

    override fun k(uri: Uri?): Unit = absent()
    override fun f(extras: Bundle?): Unit = absent()
    override fun c(): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("androidx.core internals are not part of this build")
