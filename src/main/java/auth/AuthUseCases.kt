package auth

import app.auth.AuthRepository
import app.auth.deleteAccount
import app.auth.deleteUser
import app.purchases.auth.createAccount
import app.purchases.auth.reloadUserCoroutine
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/**
 * Account use cases over [AuthRepository]; [kind] names the role the DI builds: 0 check the email
 * verification, 1 delete the account, 2 reload the user and sign out, 3 register with email, 5 send the verification mail.
 */
class AuthUseCases(val repository: AuthRepository, val kind: Int) {

    /** Reloads the Firebase user and tells whether its email is verified. */
    suspend fun isCurrentEmailVerified(): Boolean {
        val user = FirebaseAuth.getInstance().currentUser ?: return false
        user.reload().await()
        return user.isEmailVerified
    }

    suspend fun reloadCurrentUser() = repository.client.reloadUserCoroutine()

    /** Deletes the user's records in the synced realm, then the Firebase user. */
    fun deleteCurrentUser(): Flow<CollectionResult<*>> = flow { repository.deleteUser(this) }

    /** Signs out: Firebase, then the Realm session. */
    operator fun invoke(): Flow<CollectionResult<*>> = flow { repository.deleteAccount(this) }

    /** Creates the Firebase account and sets its display name; the caller signs in afterwards. */
    fun register(fullName: String, email: String, password: String): Flow<CollectionResult<*>> = flow {
        val out = this
        try {
            createAccount({ result ->
                if (result is Success<*>) FirebaseAuth.getInstance().currentUser
                    ?.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(fullName).build())?.await()
                out.emit(result as CollectionResult<*>)
            }, email, password)
        } catch (e: FirebaseAuthException) {
            throw AuthRepository.mapError(e)
        }
    }

    fun sendEmailVerification(): Flow<CollectionResult<Unit>> = flow {
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            emit(Failure(null, SyncError("Current user is null")))
        } else {
            user.sendEmailVerification().await()
            emit(Success(Unit))
        }
    }
}
