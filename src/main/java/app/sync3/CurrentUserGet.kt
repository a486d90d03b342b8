package app.sync3

import android.util.Log
import app.di.viewmodel.FlowStage
import app.userdata.properties.Failure
import app.userdata.properties.SyncError
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import kotlinx.coroutines.flow.FlowCollector

/**
 * Streams the NorlanorUser from the synced realm, emitting Failure values instead of logging
 * only.
 */
class CurrentUserGet(private val source: SyncUserDataSource) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // A missing current user is reported, after which the synced realm is still checked
        if (source.realmManager.realmApp.currentUser == null) {
            Log.i("SyncNorlanorUserDSImp", "getCurrentUser() failed: Realm current user is null")
            collector.emit(Failure(null, SyncError("Current realm user is null")))
        }
        val config = source.realmManager.syncedRealm
        if (config == null) {
            Log.i("SyncNorlanorUserDSImp", "getCurrentUser() failed: syncedRealm is null")
            collector.emit(Failure(null, SyncError("Synced realm is null")))
            return
        }
        val _realm = config
        // TRUEPREDICATE with first() assumes the synced realm holds a single user object.
        val singleQuery = _realm.query(NorlanorUser::class, "TRUEPREDICATE").first()
        singleQuery.asFlow().collect(FlowStage(collector, 20))
    }
}
