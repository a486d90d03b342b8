// Plain declaration of ktor's socket read channel, used by app/presentation/handlers/DispatchLambda kind 2.
package sockets

interface SocketReader {
    fun read(buffer: java.nio.ByteBuffer): Int
}
