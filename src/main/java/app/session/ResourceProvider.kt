package app.session

import app.auth.AuthRepository
import app.purchases.auth.logIn
import app.purchases.auth.reauthenticateEmailCoroutine
import app.sync.SyncUserDataSource
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await

/**
 * Account use cases over [AuthRepository]; [kind] names the role the DI builds: 2 link an email
 * account to the current user, 3 re-authenticate with email, 4 sign in with Google, 5 sign in with
 * email, 6 change the password.
 */
class ResourceProvider(val repository: AuthRepository, val kind: Int) {

    suspend fun link(email: String, password: String) = repository.signInWithEmail(email, password).users()

    /** Re-authenticates the current user with [email] and [password]. */
    suspend fun update(email: String, password: String) =
        repository.client.reauthenticateEmailCoroutine(email, password)

    /**
     * Signs in with a Google ID token, then opens the user's synced realm and logs in to purchases,
     * as the email sign-in does.
     */
    suspend fun signInWithGoogle(idToken: String) = repository.verifyToken(idToken).users().onEach { result ->
        val user = (result as? Success)?.data ?: return@onEach
        SyncUserDataSource(repository.session.realmManager).onSignIn()
        callbackFlow { logIn(this, user.authProviderUserId) }.catch { }.firstOrNull()
    }

    suspend fun signIn(email: String, password: String) = repository.signUpWithEmail(email, password).users()

    // Signed in with an account (not anonymously).
    fun isUserLoggedIn(): Boolean = FirebaseAuth.getInstance().currentUser?.isAnonymous == false

    fun updatePassword(newPassword: String): Flow<CollectionResult<Unit>> = flow {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            emit(Failure(null, SyncError("Current user is null")))
        } else {
            user.updatePassword(newPassword).await()
            emit(Success(Unit))
        }
    }
}

/** The repository's sign-in flows carry a NorlanorUser. */
@Suppress("UNCHECKED_CAST")
internal fun Flow<CollectionResult<*>>.users() = this as Flow<CollectionResult<NorlanorUser?>>
