// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: the synced crystal source's flow block.
package app.syncedflow

import app.syncedrealm.SyncedCrystalSource
import kotlin.coroutines.Continuation

class SyncedCrystalsBlock(val source: SyncedCrystalSource, val continuation: Continuation<*>?)
