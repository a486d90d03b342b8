// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 16 and the last branch): ktor's ByteWriteChannel and ByteChannel (ByteBufferChannel o_2 is both).
package io.ktor.utils.io

interface u_2

interface p : s_2, u_2
