package flows

import app.common.AppSettings
import app.purchases.auth.clearSessionCoroutine
import app.purchases.auth.deleteUser
import app.purchases.auth.fetchIdToken
import app.purchases.auth.realmJwtLoginSuspend
import app.purchases.auth.signOutCoroutine
import app.userdata.properties.CollectionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import repository.AuthenticationSource

// The account calls of app/purchases/auth as the flows AuthRepository reads.

/** The Firebase ID token of the signed-in user. */
fun idTokenSuspend(client: AuthenticationSource): Flow<CollectionResult<*>> =
    flow<Any> { fetchIdToken(this, client) }.map { it as CollectionResult<*> }

/** Deletes the Firebase user. */
fun deleteUserCoroutine(client: AuthenticationSource): Flow<CollectionResult<*>> =
    flow<Any> { deleteUser(this, client) }.map { it as CollectionResult<*> }

/** Signs the current Firebase user out (the sign-out that precedes ending the Realm session). */
suspend fun currentUserSuspend(client: AuthenticationSource): Flow<CollectionResult<*>> = signOutCoroutine()

/** Logs in to the Realm app with the Firebase ID token as JWT. */
fun loginRealmSuspend(session: AppSettings, token: String): Flow<CollectionResult<*>> = session.realmJwtLoginSuspend(token)

/** Deletes the user's records in the synced realm and logs the Realm user out. */
suspend fun deleteRealmUser(session: AppSettings): Flow<CollectionResult<*>> = session.clearSessionCoroutine()
