// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: the local crystal source and its flow block.
package app.localstore

import kotlin.coroutines.Continuation

class LocalCrystalSource

class LocalCrystalsBlock(val source: LocalCrystalSource, val continuation: Continuation<*>?)
