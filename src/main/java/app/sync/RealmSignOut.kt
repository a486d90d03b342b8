package app.sync

import android.util.Log
import app.realm.RealmManager

/**
 * Callers must invoke signOut from a coroutine; the synced realm is dropped here before the user
 * is logged out of the app.
 */
class RealmSignOut @JvmOverloads constructor(
    val realmManager: RealmManager,
    val kind: Int = 0,
    ) {
    /* Closes the synced realm, resets the sync state and logs out the current user */
    suspend fun signOut() {
        Log.d("RealmManager", "onSignOut")
        realmManager.syncedRealm?.close()
        // Cleared after the call above, so later data-source calls see null and log instead of
        // using the old realm.
        realmManager.syncedRealm = null
        realmManager.syncReady.value = false
        /* Log out of app  */
        realmManager.realmApp.currentUser?.logOut()
    }
}
