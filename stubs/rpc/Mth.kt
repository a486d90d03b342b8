// Plain declarations of gRPC's call context and metadata appliers, used by app/util/MultiTypeHolder.
package rpc

abstract class CallContext {
    companion object {
        @JvmStatic fun current(): CallContext? = null
    }
}

interface MetadataApplier

// The caller's applier, wrapped together with the caller's context.
class WrappingApplier(@JvmField val delegate: MetadataApplier, @JvmField val context: CallContext?) : MetadataApplier
