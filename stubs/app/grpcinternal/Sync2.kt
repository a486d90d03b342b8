// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: gRPC's header list and message producer.
package app.grpcinternal

import java.io.InputStream

class HeaderList(val entries: List<String>)

interface MessageSource {
    fun next(): InputStream?
}
