/*
 * Builds a cold flow. Each time it is collected, it writes a NotificationSyncLambda for name and
 * sessionId into the synced realm and emits Success, or emits one Failure when there is no synced
 * realm.
 */
package app.sync3

import app.notifications.NotificationSyncLambda
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import kotlinx.coroutines.flow.flow

internal fun realmOpenFlow(
    syncSource: SyncNotifPrefsDataSource,
    name: String,
    sessionId: Int
) = flow {
    val synced = syncSource.realmManager.syncedRealm
    if (synced == null) {
        emit(Failure(null, SyncError("Synced realm is null")))
    } else {
        val historyBlob = NotificationSyncLambda(name, sessionId)
        synced.write(historyBlob)
        emit(Success(Unit, null))
    }
}
