// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: kotlin-reflect's well-known class ids.
package app.metaids

import app.metaname.ClassIdentifier

object KnownClassIds {
    @JvmField val markerId = ClassIdentifier()
}
