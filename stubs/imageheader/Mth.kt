// Plain declarations of Glide's image header Reader and its end-of-stream exception, used by app/util/MultiTypeHolder.
package imageheader

import java.io.IOException

interface ByteReader {
    fun getUInt16(): Int
    fun getUInt8(): Short
    fun read(b: ByteArray, i: Int): Int
    fun skip(l: Long): Long
}

class EndOfStreamException : IOException("Unexpected EOF")
