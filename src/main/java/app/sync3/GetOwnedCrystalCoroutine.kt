/*
 * Watches the OwnedCrystal with the given crystalId and forwards changes through
 * DataStoreResultCollector; a missing synced realm is only logged.
 */
package app.sync3

import android.util.Log
import app.sync.RealmSignOut
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector

class GetOwnedCrystalCoroutine(
    private val dataSource: RealmSignOut,
    private val id: String,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val realm = dataSource.realmManager.syncedRealm
        if (realm != null) {
            // Stage 0 makes DataStoreResultCollector forward just the queried object, which is
            // null while no OwnedCrystal has this id.
            realm.query<OwnedCrystal>("crystalId == $0", id)
                .first()
                .asFlow()
                .collect(DataStoreResultCollector(collector, 0))
        } else {
            Log.e(
                "SyncOwnedCrystalDSImp",
                "get() failed: syncedRealm is null",
            )
        }
    }
}
