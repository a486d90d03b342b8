// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: androidx.core's InputContentInfoCompat implementation (g_2: p requests the permission, j the platform object, description, m the content URI, q the link URI).
package k0

import android.content.ClipDescription
import android.net.Uri

abstract class g_2 {
    abstract val description: ClipDescription
    abstract fun p()
    abstract fun j(): Any?
    abstract fun m(): Uri
    abstract fun q(): Uri?
}
