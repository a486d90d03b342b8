/*
 * Signs in to Firebase with a Google ID token when the flow is collected, emitting Success with
 * the user or Failure if the result has none.
 */
package app.purchases.auth

import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

internal suspend fun credentialSignInCoroutine(idToken: String) = flow {
    // Only the ID token is passed; the access token is null.
    val credentials = GoogleAuthProvider.getCredential(idToken, null)
    val authResult = Firebase.auth.signInWithCredential(credentials).await()
    val user = authResult.user
    if (user != null) {
        emit(Success(user, null))
    } else {
        emit(Failure(null, SyncError("Firebase signInWithProvider() failed")))
    }
}
