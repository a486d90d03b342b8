/*
 * Reads and writes CustomCrystal records in the synced realm held by store.realmManager, each call
 * returning a cold flow that does its work only when collected and again on every collection.
 * Every method looks up the synced realm at collection time (create also needs a signed-in realm
 * user) and, if it is missing, emits one Failure with a SyncError and ends. Otherwise
 * getCustomCrystal keeps emitting on each change, while the writes run one transaction and emit a
 * single Success; rename and setDefaultImage go through write, and the list setters go through
 * writeField.
 */
package usecases

import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Crystal
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet
import app.sync.SyncNotifPrefsDataSource
import app.sync3.CrystalFieldWriter
import app.sync3.crystalByIdFlowSuspend
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import io.realm.kotlin.ext.toRealmList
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
        // The match is on the crystalType string equal to type.label; first() with asFlow() emits
        // the current object or null, then again on each change, so this flow stays open until the
        // collector cancels.
        realm.query(CustomCrystal::class, "crystalType == $0", type.label).first().asFlow().collect { emit(Success(it.obj)) }
    }

    /** Deletes the custom crystal with this hex id. */
    fun deleteCrystal(crystalId: String): Flow<CollectionResult<Unit>> = flow {
        val realm = store.realmManager.syncedRealm
        if (realm == null) {
            emit(Failure(null, SyncError("Synced realm is null")))
            return@flow
        }
        // A hex id with no match deletes nothing, and Success is still emitted.
        realm.write { delete(query(CustomCrystal::class, "_id == $0", BsonObjectId(crystalId)).find()) }
        emit(Success(Unit))
    }

    /** Stores a new custom crystal for the signed-in user; emits its hex id. */
    fun create(name: String, type: Crystal, imageReferences: List<String>): Flow<CollectionResult<String?>> = flow {
        val realm = store.realmManager.syncedRealm
        val user = store.realmManager.realmApp.currentUser
        // A missing current user ends here too, with the same message.
        if (realm == null || user == null) {
            emit(Failure(null, SyncError("Synced realm is null")))
            return@flow
        }
        // write returns its block's value, so the new object's id leaves the transaction as a hex
        // string; _partition is set to the user id, the field the synced subscriptions filter on.
        val id = realm.write {
            copyToRealm(CustomCrystal().apply {
                _partition = user.id
                crystalName = name
                this.type = type
                this.imageReferences = imageReferences.toRealmList()
            })._id.toHexString()
        }
        emit(Success(id))
    }

    /**
     * Like setDefaultImage, this goes through write: an unknown id changes nothing but still emits
     * Success.
     */
    fun rename(crystalId: String, name: String): Flow<CollectionResult<Unit>> = write(crystalId) { crystalName = name }

    /**
     * The index is stored as given, with no check against the size of imageReferences.
     */
    fun setDefaultImage(crystalId: String, index: Int): Flow<CollectionResult<Unit>> = write(crystalId) { defaultImageIndex = index }

    /** The number of stored images over all the user's custom crystals. */
    fun countImages(): Flow<CollectionResult<Int>> = flow {
        val realm = store.realmManager.syncedRealm
        if (realm == null) {
            emit(Failure(null, SyncError("Synced realm is null")))
            return@flow
        }
        // This is one snapshot, not a live count: crystals with 2 and 3 references give
        // Success(5), and no crystals give Success(0).
        emit(Success(realm.query(CustomCrystal::class).find().sumOf { it.imageReferences.size }))
    }

    /**
     * Each setter passes its own fixed field number to CrystalFieldWriter; the number and the
     * list's element type are all that tell it which field the values are for.
     */
    fun addChakras(crystalId: String, chakras: List<Chakra>) = writeField(crystalId, 0, chakras)
    fun addElements(crystalId: String, elements: List<Element>) = writeField(crystalId, 1, elements)
    fun updateImageReferences(crystalId: String, references: List<String>) = writeField(crystalId, 2, references)
    fun addPlanets(crystalId: String, planets: List<Planet>) = writeField(crystalId, 3, planets)
    fun addIntentions(crystalId: String, intentions: List<Intention>) = writeField(crystalId, 4, intentions)
    fun addZodiacSigns(crystalId: String, signs: List<CalendarEntry>) = writeField(crystalId, 5, signs)

    private fun writeField(crystalId: String, field: Int, values: List<*>): Flow<CollectionResult<Unit>> = flow {
        val realm = store.realmManager.syncedRealm
        if (realm == null) {
            emit(Failure(null, SyncError("Synced realm is null")))
            return@flow
        }
        realm.write(CrystalFieldWriter(crystalId, field, values))
        emit(Success(Unit))
    }

    private fun write(crystalId: String, change: CustomCrystal.() -> Unit): Flow<CollectionResult<Unit>> = flow {
        val realm = store.realmManager.syncedRealm
        if (realm == null) {
            emit(Failure(null, SyncError("Synced realm is null")))
            return@flow
        }
        // The ?. skips change when no crystal has this id, so nothing is written and Success still
        // follows.
        realm.write { query(CustomCrystal::class, "_id == $0", BsonObjectId(crystalId)).first().find()?.change() }
        emit(Success(Unit))
    }
}
