// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's image reader, bitmap resource and recyclable buffered stream.
package L1

import E1.Resource
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.io.FilterInputStream
import java.io.InputStream

interface BitmapReader {
    fun getImageOrientation(): Int
    fun getImageType(): ImageHeaderParser.ImageType?
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?
    fun releaseResources()
}

object BitmapResourceFactory {
    @JvmStatic fun obtain(pool: BitmapPool?, bitmap: Bitmap): Resource = throw UnsupportedOperationException("stand-in")
}

class RecyclableStream(input: InputStream, @JvmField val pool: ArrayPool) : FilterInputStream(input) {
    /**
     * Empty here, whereas Glide's recyclable stream returns its buffer to the array pool.
     */
    fun release() {
    }
}
