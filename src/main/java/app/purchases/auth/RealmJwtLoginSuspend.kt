package app.purchases.auth

import app.userdata.properties.CollectionResult
import app.userdata.properties.Success
import app.common.AppSettings
import io.realm.kotlin.mongodb.Credentials
import io.realm.kotlin.mongodb.User as AppUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Extension function that logs in with a JWT credential and emits the
 * authenticated AppUser.
 *
 * @param jwtToken The JWT token used for login
 * @return Flow that emits Success(AppUser)
 */
internal fun AppSettings.realmJwtLoginSuspend(
    jwtToken: String
): Flow<CollectionResult<AppUser>> = flow {
    // An empty token fails here with IllegalArgumentException before any native credential is
    // created, so the collector sees the exception rather than a Failure.
    require(jwtToken.isNotEmpty()) { "Argument 'jwtToken' must be non-empty." }
    val credentials = Credentials.jwt(jwtToken)
    // Login suspends until it completes; a failed login throws out of the flow instead of
    // emitting.
    val appUser: AppUser = this@realmJwtLoginSuspend.realmManager.realmApp.login(credentials)
    emit(Success(appUser))
}
