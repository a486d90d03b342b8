package app.sync3

import app.navdata.CrystalIdLambda
import app.userdata.properties.Failure
import app.userdata.properties.CollectionResult as Result
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Executes a write transaction on the synced realm for the given [objectId],
 * then emits a Success with [Unit].
 */
suspend fun FlowCollector<Result<Unit>>.syncedRealmWriteSuspend(
    store: SyncNotifPrefsDataSource,
    objectId: String
) {
    val realm = store.realmManager.syncedRealm
    if (realm != null) {
        // The number 13 is passed through to CrystalIdLambda unchanged.
        realm.write(CrystalIdLambda(objectId, 13))
        // This runs only after write returns, so the emitted Success follows the finished
        // transaction.
        emit(Success(Unit, null))
    } else {
        emit(Failure(null, SyncError("Synced realm is null")))
    }
}
