// Plain declarations of the library internals app/media/core/PreferencesProvider uses: androidx.core's InputContentInfoCompat implementation.
package k0

import android.content.ClipDescription
import android.net.Uri

interface ContentInfoImpl {
    fun getInputContentInfo(): Any?
    fun getLinkUri(): Uri?
    fun getContentUri(): Uri?
    fun getDescription(): ClipDescription?
    fun requestPermission()
}
