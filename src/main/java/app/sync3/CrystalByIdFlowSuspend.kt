/*
 * Streams the one CustomCrystal whose _id matches objectId into the collector as Success results,
 * or emits a single Failure and returns when no synced realm is open.
 */
package app.sync3

import app.userdata.properties.Failure
import app.userdata.properties.CollectionResult as Result
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlinx.coroutines.flow.FlowCollector
import org.mongodb.kbson.BsonObjectId

/**
 * Observes the CustomCrystal with the given _id as a Flow
 * and emits each change.
 */
suspend fun FlowCollector<Result<CustomCrystal?>>.crystalByIdFlowSuspend(
    store: SyncNotifPrefsDataSource,
    objectId: String
) {
    val realm = store.realmManager.syncedRealm
    if (realm != null) {
        // The objectId string is parsed into a BsonObjectId before the query runs, so it has to be
        // in ObjectId form.
        val flow = realm
            .query(CustomCrystal::class, "_id == $0", BsonObjectId(objectId))
            .first()
            .asFlow()
        // Collection suspends here and emits once per change until the flow ends or the coroutine
        // is cancelled.
        flow.collect {
            // obj is null while no crystal has this _id, so the Success value may be null.
            emit(Success(it.obj, null))
        }
    } else {
        emit(Failure(null, SyncError("Synced realm is null")))
    }
}
