/*
 * Routes owned-crystal reads and writes to one of two Realm stores, chosen by whether
 * AppSettings.isSignedIn() returns non-null. When it does, the synced store is used; otherwise the
 * local RealmDataSource is used. observeCrystal makes this choice once, when it is called, so a
 * flow already obtained does not switch stores after sign-in changes.
 */
package app.crystal.sync

import android.util.Log
import app.notifications.OwnedCrystalByIdCollector
import app.notifications.RealmDataSource
import app.common.AppSettings
import app.common.PreferencesProvider
import app.realm.RealmManager as SyncedRealmManager
import app.sync.RealmSignOut
import app.sync3.CrystalTypeWriter
import app.sync3.GetOwnedCrystalCoroutine
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import kotlinx.coroutines.flow.flow

class SyncOwnedCrystalDataSource(val sources: PreferencesProvider) {

    public fun observeCrystal(crystalId: String) =
        if ((sources.appSettings as AppSettings).isSignedIn() != null)
            flow<Any?> { GetOwnedCrystalCoroutine(sources.realmSignOut as RealmSignOut, crystalId).invoke(this) }
        else
            flow<Any?> { OwnedCrystalByIdCollector(sources.realmDataSource as RealmDataSource, crystalId).collect(this) }

    suspend fun add(crystalId: String) {
        if ((sources.appSettings as AppSettings).isSignedIn() != null) {
            val syncedRealmManager: SyncedRealmManager = (sources.realmSignOut as RealmSignOut).realmManager

            val user = syncedRealmManager.realmApp.currentUser

            val realm = syncedRealmManager.syncedRealm
            // With no current user, add silently does nothing. With a user but no synced realm, it
            // only logs an error.
            if (user != null) {
                if (realm != null) {
                    realm.write(CrystalTypeWriter(user, crystalId, 1))
                } else {
                    Log.e("SyncOwnedCrystalDSImp", "add() failed: syncedRealm is null")
                }
            }
        } else
            (sources.realmDataSource as RealmDataSource).realm.write { copyToRealm(OwnedCrystal().apply { this.crystalId = crystalId }) }
    }
}
