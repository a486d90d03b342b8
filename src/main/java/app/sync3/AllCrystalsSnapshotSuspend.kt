package app.sync3

import app.userdata.properties.Failure
import app.userdata.properties.CollectionResult as Result
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Opens a reactive Flow for all CustomCrystal objects.
 * Finds the RealmResults, converts them to a Flow and emits the first list only.
 */
suspend fun FlowCollector<Result<List<CustomCrystal>>>.allCrystalsSnapshotSuspend(
    store: SyncNotifPrefsDataSource
) {
    val realm = store.realmManager.syncedRealm
    // With no realm, a single Failure is emitted and the function returns.
    if (realm != null) {
        // This reads the results once and returns after the first list.
        val flow = realm
            .query(CustomCrystal::class, "TRUEPREDICATE")
            .find()
            .asFlow()
        // Only the first emission is taken. It carries the full list, which can be empty.
        val first = flow.first()
        emit(Success(first.list, null))
    } else {
        emit(Failure(null, SyncError("Synced realm is null")))
    }
}
