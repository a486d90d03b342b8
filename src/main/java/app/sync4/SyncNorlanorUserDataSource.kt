/*
 * Adds a user record to the synced realm and passes email-verified and provider-id updates on, all
 * through the SyncUserDataSource that an AuthTokenStore holds. addUser writes only when a realm
 * user is logged in, its id equals the record's realmUserId, and a synced realm exists. Otherwise
 * it logs and returns without throwing.
 */
package app.sync4

import android.util.Log
import app.tokens.AuthTokenStore
import app.content.ContentSource
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser

class SyncNorlanorUserDataSource(
    val container: AuthTokenStore
) {
    suspend fun addUser(user: NorlanorUser) {
        // The cast throws ClassCastException if the store holds a different implementation.
        val syncUserDataSource = container.syncUserDataSource as SyncUserDataSource
        val realmManager = syncUserDataSource.realmManager
        // The checks run in order: a logged-in user, then a matching id, then a synced realm. Each
        // check that fails only logs an error.
        if (realmManager.realmApp.currentUser == null) {
            Log.e("SyncNorlanorUserDSImp", "addUser() failed: Realm current user is null")
        } else if (user.realmUserId != realmManager.realmApp.currentUser?.id) {
            Log.e("SyncNorlanorUserDSImp", "addUser() failed: User being added does not match logged in user")
        } else realmManager.syncedRealm?.also {
            it.write(ContentSource<NorlanorUser>(user))
        } ?: Log.e("SyncNorlanorUserDSImp","add() failed: syncedRealm is null")
    }
    suspend fun updateEmailVerified(enabled: Boolean) {
        (container.syncUserDataSource as SyncUserDataSource).updateCurrentUserEmailVerified2(enabled)
    }
    suspend fun updateProviderId(providerId: String) {
        (container.syncUserDataSource as SyncUserDataSource).updateCurrentUserProviderId2(providerId)
    }
}
