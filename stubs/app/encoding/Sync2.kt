// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: Guava's base-64 encoding.
package app.encoding

class ByteEncoder {
    fun encode(bytes: ByteArray): String = throw UnsupportedOperationException("stand-in")

    companion object {
        @JvmField val base64 = ByteEncoder()
    }
}
