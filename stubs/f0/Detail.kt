// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: androidx.core's ContentInfoCompat builder (c_2: k link URI, f extras, c builds) and its pre-SDK-31 form (d_2: clip b, source c).
package f0

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

interface c_2 {
    fun k(uri: Uri?)
    fun f(extras: Bundle?)
    fun c(): Any?
}

class d_2 : c_2 {
    @JvmField var b: ClipData? = null
    @JvmField var c: Int = 0

    override fun k(uri: Uri?): Unit = absent()
    override fun f(extras: Bundle?): Unit = absent()
    override fun c(): Any? = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("androidx.core internals are not part of this build")
