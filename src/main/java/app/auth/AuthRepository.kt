package app.auth

import android.util.Log
import app.purchases.auth.anonymousSignInCoroutine
import app.purchases.auth.credentialSignInCoroutine
import app.purchases.auth.emailSignInCoroutine
import app.purchases.auth.linkCredential
import app.purchases.auth.linkEmailPassword
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import app.shared.RealmBootstrap
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import errors.AuthError
import app.common.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class AuthRepository(
    val client: RealmBootstrap,
    val session: AppSettings,
) {

    /**
     * Starts from the stored Realm user; the login, link, sign-out and delete steps set it.
     */
    val loggedIn: MutableStateFlow<Boolean> = MutableStateFlow(session.currentUser() != null)

    val verified: MutableStateFlow<Boolean> = MutableStateFlow(FirebaseAuth.getInstance().currentUser?.isEmailVerified ?: false)

    // Same instances as the state flows above, exposed under a second name.
    val isVerified: MutableStateFlow<Boolean> = verified

    val isLoggedIn: MutableStateFlow<Boolean> = loggedIn

    @Throws(AuthError::class)
    suspend fun signInWithEmail(email: String, password: String) =
        try {
            val flow = flow { linkEmailPassword(this, client, email, password) }
            val result = flow.first() as CollectionResult<*>
            // Sign-in links the returned result to the existing user, while sign-up and refresh go
            // through LoginCoroutine instead.
            flow<CollectionResult<*>> { this@AuthRepository.linkUser(this, result) }
        } catch (e: Exception) {
            // Only FirebaseAuthException failures are translated into AuthError; any other exception is rethrown
            // unchanged, so callers may still see non-AuthError types.
            throw if (e is FirebaseAuthException) mapError(e) else e
        }

    @Throws(AuthError::class)
    suspend fun signInWithToken(token: String) =
        try {
            val flow = flow { linkCredential(this, client, token) }
            val result = flow.first() as CollectionResult<*>
            flow<CollectionResult<*>> { this@AuthRepository.linkUser(this, result) }
        } catch (e: Exception) {
            throw if (e is FirebaseAuthException) mapError(e) else e
        }

    suspend fun refreshSession() =
        try {
            val flow = anonymousSignInCoroutine()
            val result = flow.first()
            flow<CollectionResult<*>> { this@AuthRepository.login(this, result) }
        } catch (e: Exception) {
            throw if (e is FirebaseAuthException) mapError(e) else e
        }

    @Throws(AuthError::class)
    suspend fun signUpWithEmail(email: String, password: String) =
        try {
            val flow = emailSignInCoroutine(email, password)
            val result = flow.first()
            flow<CollectionResult<*>> { this@AuthRepository.login(this, result) }
        } catch (e: Exception) {
            throw if (e is FirebaseAuthException) mapError(e) else e
        }

    /**
     * Unlike the other entry points, failures here are not wrapped, so a FirebaseAuthException reaches the caller
     * unmapped.
     */
    suspend fun verifyToken(token: String) =
        credentialSignInCoroutine(token).first().let { result -> flow<CollectionResult<*>> { this@AuthRepository.login(this, result) } }

    /** The signed-in Firebase user with the Realm session user's id; a Failure while either is missing. */
    fun getCurrentUser(): Flow<CollectionResult<NorlanorUser?>> = flow {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        val realmUser = session.currentUser()
        if (firebaseUser == null || realmUser == null) {
            emit(Failure(null, SyncError("Firebase and/or realm current user is null")))
            return@flow
        }
        val user = NorlanorUser()
        user.setRealmUserId(realmUser.id)
        user.setAuthProviderUserId(firebaseUser.uid)
        user.setEmail(firebaseUser.email)
        user.setFullName(firebaseUser.displayName)
        user.setProviderId(firebaseUser.providerId)
        user.setEmailVerified(firebaseUser.isEmailVerified)
        user.setAnonymous(firebaseUser.isAnonymous)
        emit(Success(user, null))
    }

    companion object {
        // Maps each auth exception type to the numeric error type of AuthError.
        @JvmStatic
        fun mapError(error: FirebaseAuthException) : AuthError {
            // The raw code is logged before mapping because the AuthError built below keeps only
            // the type number and the message.
            Log.e("DefaultAuthRepository", "Error code = ${error.errorCode}")
            // Order matters if these types inherit from one another: the first matching branch
            // wins, and any unlisted FirebaseAuthException subtype falls through to type 5.
            return when (error) {
                is FirebaseAuthWeakPasswordException -> AuthError(3, error.message)
                is FirebaseAuthInvalidCredentialsException -> AuthError(2, error.message)
                is FirebaseAuthUserCollisionException -> AuthError(1, error.message)
                else -> AuthError(5, error.message)
            }
        }
    }
}
