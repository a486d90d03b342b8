package usecases

import app.crystals.Crystal
import app.sync.SyncNotifPrefsDataSource
import app.sync3.crystalByIdFlowSuspend
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.mongodb.kbson.BsonObjectId

/** The user's custom crystals (kept in the synced realm). */
class CustomCrystalUseCase(val store: SyncNotifPrefsDataSource) {

    /** The custom crystal with this hex id, then each change (null data while none matches). */
    fun getCrystal(crystalId: String): Flow<CollectionResult<CustomCrystal?>> = flow { crystalByIdFlowSuspend(store, crystalId) }

    /** The custom entry of a built-in crystal (its own photos), then each change. */
    fun getCustomCrystal(type: Crystal): Flow<CollectionResult<CustomCrystal?>> = flow {
        val realm = store.realmManager.syncedRealm
        if (realm == null) {
            emit(Failure(null, SyncError("Synced realm is null")))
            return@flow
        }
        realm.query(CustomCrystal::class, "crystalType == $0", type.label).first().asFlow().collect { emit(Success(it.obj)) }
    }

    /** Deletes the custom crystal with this hex id. */
    fun deleteCrystal(crystalId: String): Flow<CollectionResult<Unit>> = flow {
        val realm = store.realmManager.syncedRealm
        if (realm == null) {
            emit(Failure(null, SyncError("Synced realm is null")))
            return@flow
        }
        realm.write { delete(query(CustomCrystal::class, "_id == $0", BsonObjectId(crystalId)).find()) }
        emit(Success(Unit))
    }
}
