// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: gRPC's client stream, its method and transport state.
package app.grpctransport

import app.grpcmeta.HeaderMetadata

class StreamMethod(val fullMethodName: String)

class StreamSink(val method: StreamMethod, val state: TransportState) {
    var useGet: Boolean = false
}

class TransportState {
    val lock = Any()

    companion object {
        @JvmStatic fun start(state: TransportState, headers: HeaderMetadata?, path: String) {
            throw UnsupportedOperationException("stand-in")
        }
    }
}
