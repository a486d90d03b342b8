// Plain declarations of the library internals app/media/core/PreferencesProvider uses: gRPC's attributes, call listener, status and its code, method type, metadata, decompressor and a subchannel option key.
package M6

class AttributeSet {
    companion object {
        @JvmField val EMPTY = AttributeSet()
    }
}

abstract class CallListener

enum class StatusCode { CANCELLED }

class CallStatus(@JvmField val code: StatusCode?) {
    fun augmentDescription(detail: String): CallStatus = throw UnsupportedOperationException("stand-in")

    companion object {
        @JvmField val OK = CallStatus(null)
        @JvmField val DEADLINE_EXCEEDED = CallStatus(null)
    }
}

enum class CallType { UNARY, SERVER_STREAMING }

class Headers

interface MessageDecompressor

class SubchannelOptions {
    companion object {
        @JvmField val DEFAULT_KEY = SubchannelOptions()
    }
}
