package app.purchases.auth

import app.userdata.properties.CollectionResult
import app.userdata.properties.Success
import app.common.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Extension function that refreshes the current user, if there is one.
 *
 * @return Flow that emits an empty Success once the refresh is done
 */
internal fun AppSettings.currentUserSuspend(): Flow<CollectionResult<Nothing>> = flow {
    // Read once into a local so the null check and the refresh act on the same user.
    val user = currentUser()
    user?.refreshProfile()
    // Emits an empty Success even when there is no current user and nothing was refreshed.
    emit(Success())
}
