// Plain declarations of gRPC's gzip inflating buffer, settings and immutable values, used by app/util/MultiTypeHolder.
package transport

import java.util.zip.CRC32

abstract class ReadableBuffer {
    abstract val readableBytes: Int
    abstract fun readUnsignedByte(): Int
    abstract fun readBytes(dest: ByteArray, destOffset: Int, length: Int)
}

/**
 * Unlike gRPC's concrete class, this stub only holds state fields and inflates nothing.
 */
abstract class GzipInflatingBuffer {
    @JvmField val crc = CRC32()
    @JvmField val inflaterInput = ByteArray(512)
    @JvmField var inflaterInputStart = 0
    @JvmField var inflaterInputEnd = 0
    @JvmField var bytesConsumed = 0
    abstract val gzippedData: ReadableBuffer
}

class Settings {
    companion object {
        @JvmField val DEFAULT = Settings()
    }
}

class ImmutableValues {
    companion object {
        @JvmStatic fun empty(): ImmutableValues = ImmutableValues()
    }
}
