/*
 * Streams the first CustomCrystal whose crystalType equals crystalType.label, emitting a Success
 * for each change of that query result. With no synced realm, it emits one Failure and returns.
 */
package app.sync3

import app.crystals.Crystal
import app.userdata.properties.Failure
import app.userdata.properties.CollectionResult as Result
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the first crystal whose crystalType matches the label
 * of [crystalType] as a Flow and emits each change.
 */
suspend fun FlowCollector<Result<CustomCrystal?>>.crystalsByTypeFlowSuspend(
    store: SyncNotifPrefsDataSource,
    crystalType: Crystal
) {
    val realm = store.realmManager.syncedRealm
    if (realm != null) {
        // The match is exact string equality on the label; when several crystals match, first()
        // observes only one of them.
        val flow = realm
            .query(CustomCrystal::class, "crystalType == $0", crystalType.label)
            .first()
            .asFlow()
        flow.collect {
            // obj is null while no crystal has that type, so the Success value may be null.
            emit(Success(it.obj, null))
        }
    } else {
        emit(Failure(null, SyncError("Synced realm is null")))
    }
}
