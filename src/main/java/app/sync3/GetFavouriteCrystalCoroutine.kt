/*
 * Watches the FavouriteCrystal with the given crystalId and forwards each change through FlowStage
 * with stage 25; without a synced realm it logs and emits nothing.
 */
package app.sync3

import android.util.Log
import app.di.viewmodel.FlowStage
import app.sync.RealmSignOut
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector

class GetFavouriteCrystalCoroutine(
    private val dataSource: RealmSignOut,
    private val id: String,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val realm = dataSource.realmManager.syncedRealm
        if (realm != null) {
            // first() turns the query into a single-object query, so the flow reports the first
            // match, or its absence, each time it changes.
            realm.query<FavouriteCrystal>("crystalId == $0", id)
                .first()
                .asFlow()
                .collect(FlowStage(collector, 25))
        } else {
            Log.e(
                "SyncFavCrystalDataDSImp",
                "get() failed: syncedRealm is null"
            )
        }
    }
}
