// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: gRPC's metadata.
package app.grpcmeta

class HeaderMetadata
