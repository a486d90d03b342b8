// Plain declarations of gRPC's call context and metadata appliers, used by app/util/MultiTypeHolder.
package rpc

abstract class CallContext {
    companion object {
        @JvmStatic fun current(): CallContext? = null
    }
}

interface MetadataApplier

class WrappingApplier : MetadataApplier
