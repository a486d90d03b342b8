/*
 * Exposes the stream's internal byte array directly, including unused capacity beyond the written
 * count.
 */
package buffer

import java.io.ByteArrayOutputStream

class BufferStream(size: Int) : ByteArrayOutputStream(size) {
    public val buffer: ByteArray
        get() = buf
}
