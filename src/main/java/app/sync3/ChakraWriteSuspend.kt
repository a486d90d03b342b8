package app.sync3

import app.crystals.Chakra
import app.userdata.properties.Failure
import app.userdata.properties.CollectionResult as Result
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Replaces the chakras of the crystal with the given [objectId]
 * in a write transaction, then emits a Success with [Unit].
 */
suspend fun FlowCollector<Result<Unit>>.chakraWriteSuspend(
    store: SyncNotifPrefsDataSource,
    objectId: String,
    chakras: ArrayList<Chakra>
) {
    val realm = store.realmManager.syncedRealm
    // With no realm, a Failure is emitted and nothing is written.
    if (realm != null) {
        // Index 0 selects the chakras branch of CrystalFieldWriter, which maps each Chakra to its
        // label.
        realm.write(CrystalFieldWriter(objectId, 0, chakras))
        // Success is emitted even when no crystal has objectId, because the writer then does
        // nothing.
        emit(Success(Unit, null))
    } else {
        emit(Failure(null, SyncError("Synced realm is null")))
    }
}
