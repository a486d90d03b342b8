// Plain declarations of the library internals app/media/core/PreferencesProvider uses: Glide's preconditions and byte-buffer utilities.
package X1

import java.io.InputStream
import java.nio.ByteBuffer

object Checks {
    @JvmStatic fun checkNotNull(reference: Any?, message: String): Any = reference ?: throw NullPointerException(message)
}

object BufferUtils {
    @JvmStatic fun rewind(buffer: ByteBuffer?): ByteBuffer? = throw UnsupportedOperationException("stand-in")
}

class BufferInputStream(@JvmField val buffer: ByteBuffer?) : InputStream() {
    override fun read(): Int = throw UnsupportedOperationException("stand-in")
}
