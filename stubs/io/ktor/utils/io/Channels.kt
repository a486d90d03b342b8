// Plain declarations of ktor's ByteReadChannel (s_2) and ByteBufferChannel (o_2, a ByteChannel: built from autoFlush,
// pool and reserved size; p() closed for write, k() close, i() close with a cause) for app/network/response
// and app/callbacks/MultiCaseCallback.
package io.ktor.utils.io

interface s_2

open class o_2(autoFlush: Boolean, pool: Any?, reservedSize: Int) : s_2, u_2, p {
    open fun p(): Boolean = absent()
    open fun k(): Boolean = absent()
    open fun i(cause: Throwable?): Boolean = absent()
}

private fun absent(): Nothing = throw UnsupportedOperationException("ktor internals are not part of this build")
