/*
 * Links a Google credential to the signed-in Firebase user, emitting the linked user as Success,
 * or Failure when nobody is signed in.
 */
package app.purchases.auth

import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import repository.AuthenticationSource
import app.userdata.properties.Failure
import app.userdata.properties.SyncError
import app.userdata.properties.Success

suspend fun linkCredential(scope: FlowCollector<Any>, authSource: AuthenticationSource, token: String) {
    val auth = Firebase.auth
    val firebaseUser = auth.currentUser
    if (firebaseUser == null) {
        scope.emit(Failure(null, SyncError("Current user is null")))
    } else {
        // token is passed as the Google ID token; the access token argument is null.
        val authcredential = GoogleAuthProvider.getCredential(token, null)
        val credentialTask = firebaseUser.linkWithCredential(authcredential)
        // A failed link throws from await() instead of emitting Failure.
        val tokenAuthResult = credentialTask.await()
        scope.emit(Success(tokenAuthResult.user, null))
    }
}
