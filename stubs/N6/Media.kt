// Plain declarations of the library internals app/media/core/PreferencesProvider uses: gRPC's deframer, stream listener, client-call state and the tasks they post.
package N6

import M6.CallStatus
import M6.Headers
import M6.MessageDecompressor
import O6.InboundBuffer
import java.util.concurrent.Executor

interface StreamDeframer {
    fun setMaxInboundMessageSize(size: Int)
    fun setDecompressor(decompressor: MessageDecompressor)
    fun deframe(data: InboundBuffer)
    fun closeWhenComplete()
    fun requestMessages()
    fun close()
}

interface StreamListener {
    fun headersRead(headers: Headers)
    fun closed(status: CallStatus, progress: RpcProgress, headers: Headers)
    fun messagesAvailable(producer: MessageProducer)
    fun onReady()
}

interface DeframerCallback

interface MessageProducer

enum class RpcProgress { PROCESSED }

class MessageReader {
    @JvmField var listener: Any? = null
    @JvmField var maxInboundMessageSize: Int = 0
    @JvmField var stopDelivery: Boolean = false

    /**
     * Throws here, whereas gRPC's MessageDeframer stores the decompressor for later messages.
     */
    fun setDecompressor(decompressor: MessageDecompressor): Unit = throw UnsupportedOperationException("stand-in")
}

abstract class ClientCallState {
    abstract val callExecutor: Executor
    abstract val method: Method
    abstract val options: Options
    abstract val stream: Stream

    abstract class Method {
        abstract val type: Any?
    }

    abstract class Options {
        abstract val deadline: Deadline?
    }

    abstract class Deadline {
        abstract fun isExpired(): Boolean
    }

    abstract class Stream {
        abstract fun appendTimeoutInsight(insight: JoinTransform)
    }
}

class JoinTransform(@JvmField val kind: Int)

class BufferCloser(@JvmField val buffer: InboundBuffer)

class DeframeAction(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val data: InboundBuffer)

class DeframeTask(@JvmField val owner: Any?, @JvmField val action: DeframeAction, @JvmField val closer: BufferCloser)

class DeframerTask(@JvmField val owner: Any?, @JvmField val kind: Int)

class DispatchTask(@JvmField val registry: androidx.lifecycle.z, @JvmField val event: androidx.lifecycle.q_2) : Runnable {
    /**
     * Throws here, unlike androidx lifecycle's dispatch runnable, which passes the event to the
     * registry's handleLifecycleEvent once.
     */
    override fun run(): Unit = throw UnsupportedOperationException("stand-in")
}

class StreamTask(@JvmField val owner: Any?, @JvmField val value: Any?) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("stand-in")
}

class ReadyTask(@JvmField val owner: Any?) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("stand-in")
}

class StreamClosedTask(@JvmField val owner: Any?, @JvmField val status: CallStatus, @JvmField val headers: Headers) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("stand-in")
}
