package r2

import app.auth.AuthRepository

/**
 * Account use cases over [AuthRepository]; [kind] names the role the DI builds: 0 the signed-in and
 * verified state, 2 link a Google account to the current user, 5 sign in with a Google ID token.
 */
class AuthUseCase(val repository: AuthRepository, val kind: Int) {

    suspend fun link(idToken: String) = repository.signInWithToken(idToken)
}
