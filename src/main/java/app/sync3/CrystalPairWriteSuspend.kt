/*
 * Runs one CrystalWriteLambda, built from the number 1 and two strings, as a write transaction on
 * the synced realm, and reports the outcome to the collector as a single Success or Failure.
 */
package app.sync3

import app.notifications.CrystalWriteLambda
import app.userdata.properties.Failure
import app.userdata.properties.CollectionResult as Result
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs a write transaction with the two given values,
 * then emits a Success with [Unit].
 */
suspend fun FlowCollector<Result<Unit>>.crystalPairWriteSuspend(
    store: SyncNotifPrefsDataSource,
    firstValue: String,
    secondValue: String
) {
    val realm = store.realmManager.syncedRealm
    if (realm != null) {
        realm.write(
            CrystalWriteLambda(
                1,
                firstValue,
                secondValue
            )
        )
        // This is reached only after write returns; if the transaction throws, the exception
        // propagates and nothing is emitted.
        emit(Success(Unit, null))
    } else {
        emit(Failure(null, SyncError("Synced realm is null")))
    }
}
