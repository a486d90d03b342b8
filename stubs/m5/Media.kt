// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's image-type lookup over header parsers.
package m5

import com.bumptech.glide.load.ImageHeaderParser
import java.nio.ByteBuffer

object Preconditions {
    @JvmStatic fun imageTypeOf(parsers: List<*>, buffer: ByteBuffer?): ImageHeaderParser.ImageType? = throw UnsupportedOperationException("stand-in")
}
