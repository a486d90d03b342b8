package app.purchases.auth

import app.common.AppSettings
import app.userdata.properties.Success
import kotlinx.coroutines.flow.flow

internal suspend fun AppSettings.clearSessionCoroutine() = flow {
    realmManager.syncedRealm?.write(
        FlushAction
    )
    // Logout follows the clearing; with no synced realm the clearing is skipped.
    currentUser()?.logOut()
    emit(Success(null, null))
}
