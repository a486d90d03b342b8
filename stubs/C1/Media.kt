// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's decode options, resource cache key and image header parser.
package C1

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream
import java.nio.ByteBuffer

typealias DecodeOptions = com.bumptech.glide.load.Options

class DecodeRequest

interface HeaderParser {
    fun orientationOf(buffer: ByteBuffer, pool: ArrayPool): Int
    fun orientationOfStream(stream: InputStream, pool: ArrayPool): Int
    fun typeOf(stream: InputStream): ImageHeaderParser.ImageType
}
