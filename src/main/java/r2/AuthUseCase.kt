package r2

import app.auth.AuthRepository
import app.purchases.auth.reauthenticateTokenCoroutine
import app.session.users
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * Account use cases over [AuthRepository]; [kind] names the role the DI builds: 0 the signed-in and
 * verified state, 2 link a Google account to the current user, 5 sign in with a Google ID token,
 * 3 re-authenticate with a Google ID token, 6 change the email.
 */
class AuthUseCase(val repository: AuthRepository, val kind: Int) {

    suspend fun link(idToken: String) = repository.signInWithToken(idToken).users()

    suspend fun reauthenticate(idToken: String) = repository.client.reauthenticateTokenCoroutine(idToken)

    operator fun invoke(newEmail: String): Flow<CollectionResult<Unit>> = flow {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            emit(Failure(null, SyncError("Current user is null")))
        } else {
            user.updateEmail(newEmail).await()
            emit(Success(Unit))
        }
    }
}
