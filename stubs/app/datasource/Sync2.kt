// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: the session and the synced/local sources of its crystal-list kind.
package app.datasource

class CrystalSources(val session: Any?, val syncedSource: Any?, val localSource: Any?)
