// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: the synced crystal source.
package app.syncedrealm

class SyncedCrystalSource
