package app.purchases.auth

import account.AppUser
import account.JwtCredentials
import app.userdata.properties.CollectionResult
import app.userdata.properties.Success
import datasource.AppSettings
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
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
): Flow<CollectionResult> = flow {
    // An empty token fails here with IllegalArgumentException before any native credential is
    // created, so the collector sees the exception rather than a Failure.
    require(jwtToken.isNotEmpty()) { "Argument 'jwtToken' must be non-empty." }
    val credentials = JwtCredentials(LongPointerWrapper(realmcJNI.realm_app_credentials_new_jwt(jwtToken)))
    // Login suspends until it completes; a failed login throws out of the flow instead of
    // emitting.
    val appUser: AppUser = this@realmJwtLoginSuspend.app.loginAsync(credentials)
    emit(Success(appUser))
}
