/*
 * Attaches an email and password credential to the signed-in Firebase user, so the same account
 * can later sign in with them, and emits the resulting user as Success, or a Failure when no user
 * is signed in.
 */
package app.purchases.auth

import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import repository.AuthenticationSource
import app.userdata.properties.Failure
import app.userdata.properties.SyncError
import app.userdata.properties.Success

suspend fun linkEmailPassword(
    scope: FlowCollector<Any>,
    authSource: AuthenticationSource,
    email: String,
    password: String
) {
    val auth = Firebase.auth
    val firebaseUser = auth.currentUser
    if (firebaseUser == null) {
        scope.emit(Failure(null, SyncError("Current user is null")))
    } else {
        val credential = EmailAuthProvider.getCredential(email, password)
        val signInTask = firebaseUser.linkWithCredential(credential)
        // A rejected link throws from await() rather than emitting Failure.
        val emailPasswordAuthResult = signInTask.await()
        scope.emit(Success(emailPasswordAuthResult.user, null))
    }
}
