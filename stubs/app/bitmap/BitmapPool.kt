// Plain declaration of Glide's bitmap pool interface under the names the merged
// app/resources/ResourceLookup implements (its no-pooling adapter branch).
package app.bitmap

import android.graphics.Bitmap

interface BitmapPool {
    fun get(width: Int, height: Int, conf: Bitmap.Config): Bitmap
    fun getUncleared(width: Int, height: Int, conf: Bitmap.Config): Bitmap
    fun release(id: Bitmap)
    fun clear()
    fun trim(code: Int)
}
