// Plain declarations of the library internals used by app/network/response/ResponseCopyPipeline: ktor's shared ByteBuffer pool.
package io.ktor.utils.io.internal

object g_2 {
    @JvmField val c: Any? = null
}
