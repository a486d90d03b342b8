// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): the synced crystal source.
package app.syncedrealm

class SyncedCrystalSource
