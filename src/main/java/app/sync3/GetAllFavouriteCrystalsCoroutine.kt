/*
 * Streams all FavouriteCrystal objects in the synced realm, handing each results change to
 * FlowStage with stage 26. Without a synced realm it only logs an error and emits nothing.
 */
package app.sync3

import android.util.Log
import app.di.viewmodel.FlowStage
import app.sync.RealmSignOut
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector

class GetAllFavouriteCrystalsCoroutine(
    private val dataSource: RealmSignOut,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val realm = dataSource.realmManager.syncedRealm
        if (realm != null) {
            // TRUEPREDICATE matches every object; asFlow emits the initial results and then one
            // change per later write, so collect suspends until the caller's coroutine is
            // cancelled.
            realm.query<FavouriteCrystal>("TRUEPREDICATE")
                .find()
                .asFlow()
                .collect(FlowStage(collector, 26))
        } else {
            Log.e(
                "SyncFavCrystalDataDSImp",
                "getAll() failed: syncedRealm is null"
            )
        }
    }
}
