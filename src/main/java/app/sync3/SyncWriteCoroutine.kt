/*
 * Writes the given items under a key into the synced realm and reports Success, or emits a Failure
 * when no synced realm exists.
 */
package app.sync3

import app.userdata.properties.Failure
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import app.userdata.properties.Success
import kotlinx.coroutines.flow.FlowCollector

class SyncWriteCoroutine(
    private val dataSource: SyncNotifPrefsDataSource,
    private val key: String,
    private val items: ArrayList<*>,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val realm = dataSource.realmManager.syncedRealm
            ?: return collector.emit(
                Failure(
                    null,
                    SyncError("Synced realm is null"),
                ),
            )
        // write suspends until the transaction commits; if the writer throws, the exception
        // propagates and Success is never emitted.
        realm.write(CrystalFieldWriter(key, 5, items))
        return collector.emit(Success(Unit, null))
    }
}
