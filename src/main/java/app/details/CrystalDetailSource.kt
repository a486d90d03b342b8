package app.details

import app.common.AppSettings
import app.common.PreferencesProvider
import app.notifications.CrystalWriteLambda
import app.notifications.LocalNotificationPreferencesDataSource
import app.sync.RealmSignOut
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Saves the notes of one crystal: in the synced realm (with the user's partition) when signed in,
 * else in the local realm. One record per crystal id; an existing one is updated.
 */
class CrystalDetailSource(val sources: PreferencesProvider) {

    fun saveNotes(crystalId: String, notes: String): Flow<CollectionResult<Unit>> = flow {
        val user = (sources.appSettings as AppSettings).currentUser()
        if (user != null) {
            val realm = (sources.realmSignOut as RealmSignOut).realmManager.syncedRealm
            if (realm == null) {
                emit(Failure(null, SyncError("Synced realm is null")))
                return@flow
            }
            realm.write {
                CrystalWriteLambda(0, crystalId, notes).invoke(this)
                query(CrystalNotes::class, "crystalId == $0", crystalId).first().find()?._partition = user.id
            }
        } else {
            (sources.realmDataSource as LocalNotificationPreferencesDataSource).realm.write(CrystalWriteLambda(0, crystalId, notes))
        }
        emit(Success(Unit))
    }
}
