/*
 * Builds a cold flow that writes a CrystalFieldWriter with table value 2 each time it is
 * collected. Unlike its siblings it accepts any List, and it emits one Failure when there is no
 * synced realm.
 */
package app.sync3

import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import kotlinx.coroutines.flow.flow

internal fun realmUnsubscribeFlow(syncSource: SyncNotifPrefsDataSource, name: String, subscriptions: List<*>) = flow {
    val synced = syncSource.realmManager.syncedRealm
    if (synced == null) {
        emit(Failure(null, SyncError("Synced realm is null")))
    } else {
        val table = 2
        val obj = CrystalFieldWriter(
            name,
            table,
            subscriptions
        )
        // A throwing write skips Success and reaches the collector.
        synced.write(obj)
        emit(Success(Unit, null))
    }
}
