package app.crystal.sync

import I0.t
import Y9.h
import android.util.Log
import app.notifications.GetLocalOwnedCrystalCoroutine
import app.notifications.RealmDataSource
import app.realm.SyncedRealmManager
import app.shared.AppSettings
import app.shared.PreferencesProvider
import app.sync.RealmSignOut
import app.sync3.CrystalTypeWriter
import app.sync3.GetOwnedCrystalCoroutine

class SyncOwnedCrystalDataSource(val sources: PreferencesProvider) {

    public fun observeCrystal(crystalId: String) =
        if ((sources.appSettings as AppSettings).isSignedIn() != null)
            h(GetOwnedCrystalCoroutine(sources.realmSignOut as RealmSignOut, crystalId, null), 1)
        else
            h(GetLocalOwnedCrystalCoroutine(sources.realmDataSource as RealmDataSource, crystalId, null), 1)

    suspend fun add(crystalId: String) {
        // Signed-in users write to the synced realm; everyone else writes to the local realm.
        if ((sources.appSettings as AppSettings).isSignedIn() != null) {
            val syncedRealmManager: SyncedRealmManager = (sources.realmSignOut as RealmSignOut).realmManager

            val user = syncedRealmManager.realmApp.I()

            val realm = syncedRealmManager.syncedRealm
            // With no current user nothing is written, and unlike a missing realm this is not
            // logged.
            if (user != null) {
                if (realm != null) {
                    realm.g(CrystalTypeWriter(user, crystalId, 1))
                } else {
                    Log.e("SyncOwnedCrystalDSImp", "add() failed: syncedRealm is null")
                }
            }
        } else
            (sources.realmDataSource as RealmDataSource).realm.g(t(crystalId, 5))
    }
}
