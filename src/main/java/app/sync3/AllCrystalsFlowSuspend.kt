package app.sync3

import app.userdata.properties.Failure
import app.userdata.properties.CollectionResult as Result
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens a reactive Flow for all CustomCrystal objects.
 * Finds the RealmResults, converts them to a Flow and emits each change.
 */
suspend fun FlowCollector<Result<List<CustomCrystal>>>.allCrystalsFlowSuspend(
    store: SyncNotifPrefsDataSource
) {
    val realm = store.realmManager.syncedRealm
    // With no realm, a single Failure is emitted and the function returns.
    if (realm != null) {
        // TRUEPREDICATE matches every CustomCrystal, so each emission carries the whole
        // collection. It can be empty.
        val flow = realm
            .query(CustomCrystal::class, "TRUEPREDICATE")
            .find()
            .asFlow()
        // collect keeps running, and a new full list is emitted after every change to the results.
        flow.collect {
            emit(Success(it.list, null))
        }
    } else {
        emit(Failure(null, SyncError("Synced realm is null")))
    }
}
