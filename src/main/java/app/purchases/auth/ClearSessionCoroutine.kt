package app.purchases.auth

import app.media.core.AppSettings
import app.realm.RealmManager
import app.userdata.properties.Success
import kotlinx.coroutines.flow.flow

internal suspend fun AppSettings.clearSessionCoroutine() = flow {
    (realmManager as RealmManager).syncedRealm?.write(
        FlushAction
    )
    // Logout follows the flush; with no synced realm the flush is skipped.
    appUser?.logout()
    emit(Success(null, null))
}
