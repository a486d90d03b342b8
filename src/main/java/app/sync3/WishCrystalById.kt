/*
 * Streams the wish crystal with the given crystalId from the synced realm and passes each change
 * to the collector through DataStoreResultCollector.
 */
package app.sync3

import android.util.Log
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import kotlinx.coroutines.flow.FlowCollector

class WishCrystalById(private val source: SyncUserDataSource, private val crystalId: String) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val config = source.realmManager.syncedRealm
        if (config == null) {
            Log.e("SyncWishCrystalDSImp", "get() failed: config is null")
            return
        }
        val _realm = config
        // If several wish crystals share the id, only the first match is observed.
        val singleQuery = _realm.query(WishCrystal::class, "crystalId == $0", crystalId).first()
        singleQuery.asFlow().collect(DataStoreResultCollector(collector, 2))
    }
}
