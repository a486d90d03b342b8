/*
 * Streams every owned crystal in the synced realm to the collector through
 * DataStoreResultCollector. It logs and emits nothing when no synced realm is open.
 */
package app.sync3

import android.util.Log
import app.sync.RealmSignOut
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import kotlinx.coroutines.flow.FlowCollector

class OwnedCrystalsGetAll(private val source: RealmSignOut) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val config = source.realmManager.syncedRealm
        if (config == null) {
            Log.e("SyncOwnedCrystalDSImp", "getAll() failed: syncedRealm is null")
            return
        }
        // TRUEPREDICATE applies no filter, so the results hold every owned crystal.
        val results = config.query(OwnedCrystal::class, "TRUEPREDICATE").find()
        results.asFlow().collect(DataStoreResultCollector(collector, 1))
    }
}
