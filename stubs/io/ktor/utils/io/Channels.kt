// Plain declarations of ktor's ByteReadChannel (s_2) and ByteBufferChannel (o_2: p() closed for write,
// k() close) for app/network/response.
package io.ktor.utils.io

interface s_2

abstract class o_2 : s_2 {
    abstract fun p(): Boolean
    abstract fun k(): Boolean
}
