/*
 * Builds a cold flow that writes a CrystalFieldWriter with table value 1 for name and
 * subscriptions each time it is collected. It emits one Failure instead when the synced realm is
 * null.
 */
package app.sync3

import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import kotlinx.coroutines.flow.flow

internal fun realmSubscribeFlow(syncSource: SyncNotifPrefsDataSource, name: String, subscriptions: ArrayList<*>) = flow {
    val synced = syncSource.realmManager.syncedRealm
    if (synced == null) {
        emit(Failure(null, SyncError("Synced realm is null")))
    } else {
        val table = 1
        val obj = CrystalFieldWriter(
            name,
            table,
            subscriptions
        )
        // Success is emitted only after write returns.
        synced.write(obj)
        emit(Success(Unit, null))
    }
}
