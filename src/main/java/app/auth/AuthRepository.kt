package app.auth

import Y9.J_2
import Y9.X_2
import Y9.h
import android.util.Log
import app.purchases.auth.LinkCredentialCoroutine
import app.purchases.auth.LinkEmailPasswordCoroutine
import app.purchases.auth.RefreshSessionCoroutine
import app.purchases.auth.SignUpWithEmailCoroutine
import app.purchases.auth.VerifyTokenCoroutine
import app.shared.RealmBootstrap
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import errors.AuthError
import settings.AppSettings

class AuthRepository(
    val client: RealmBootstrap,
    val session: AppSettings,
) {

    /**
     * Captured once at construction from the stored user; nothing in this class updates it after
     * sign-in or sign-out.
     */
    val loggedInState: X_2<Boolean> = J_2.c(session.currentUser() != null)

    val verifiedState: X_2<Boolean> = J_2.c(FirebaseAuth.getInstance().currentUser?.isEmailVerified ?: false)

    // Same instances as the state flows above, exposed under a second name.
    val isVerified: X_2<Boolean> = verifiedState

    val isLoggedIn: X_2<Boolean> = loggedInState

    @Throws(AuthError::class)
    suspend fun signInWithEmail(email: String, password: String) =
        try {
            val flow = h(LinkEmailPasswordCoroutine(client, email, password, null), 1)
            val result = J_2.i(flow)
            // Sign-in links the returned result to the existing user, while sign-up and refresh go
            // through LoginCoroutine instead.
            h(LinkUserCoroutine(result, this, null), 1)
        } catch (e: Exception) {
            // Only FirebaseAuthException failures are translated into AuthError; any other exception is rethrown
            // unchanged, so callers may still see non-AuthError types.
            throw if (e is FirebaseAuthException) mapError(e) else e
        }

    @Throws(AuthError::class)
    suspend fun signInWithToken(token: String) =
        try {
            val flow = h(LinkCredentialCoroutine(client, token, null), 1)
            val result = J_2.i(flow)
            h(LinkUserCoroutine(result, this, null), 1)
        } catch (e: Exception) {
            throw if (e is FirebaseAuthException) mapError(e) else e
        }

    suspend fun refreshSession() =
        try {
            val flow = h(RefreshSessionCoroutine(2, null), 1)
            val result = J_2.i(flow)
            h(LoginCoroutine(result, this, null), 1)
        } catch (e: Exception) {
            throw if (e is FirebaseAuthException) mapError(e) else e
        }

    @Throws(AuthError::class)
    suspend fun signUpWithEmail(email: String, password: String) =
        try {
            val flow = h(SignUpWithEmailCoroutine(email, password, null), 1)
            val result = J_2.i(flow)
            h(LoginCoroutine(result, this, null), 1)
        } catch (e: Exception) {
            throw if (e is FirebaseAuthException) mapError(e) else e
        }

    /**
     * Unlike the other entry points, failures here are not wrapped, so a FirebaseAuthException reaches the caller
     * unmapped.
     */
    suspend fun verifyToken(token: String) =
        h(LoginCoroutine(
            J_2.i(h(VerifyTokenCoroutine(token, null), 1)),
            this,
            null
        ), 1)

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
