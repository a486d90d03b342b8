// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): gRPC's metadata.
package app.grpcmeta

class HeaderMetadata
