/*
 * Streams all wish crystals in the synced realm through DataStoreResultCollector and emits again
 * as the results change.
 */
package app.sync3

import android.util.Log
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import kotlinx.coroutines.flow.FlowCollector

class WishCrystalsGetAll(private val source: SyncUserDataSource) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val config = source.realmManager.syncedRealm
        // With no synced realm, the method logs and returns, so the collector receives nothing and
        // the flow completes.
        if (config == null) {
            Log.e("SyncWishCrystalDSImp", "getAll() failed: config is null")
            return
        }
        val _realm = config
        val results = _realm.query(WishCrystal::class, "TRUEPREDICATE").find()
        results.asFlow().collect(DataStoreResultCollector(collector, 3))
    }
}
