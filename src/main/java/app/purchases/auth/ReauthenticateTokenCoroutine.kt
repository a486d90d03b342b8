/*
 * Re-verifies the currently signed-in Firebase user with a Google ID token when the flow is
 * collected, emitting Failure if nobody is signed in.
 */
package app.purchases.auth

import app.shared.RealmBootstrap
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

internal suspend fun RealmBootstrap.reauthenticateTokenCoroutine(
    idToken: String,
) = flow {
    val user = Firebase.auth.currentUser
    if (user == null) {
        emit(Failure(null, SyncError("Current user is null")))
    } else {
        // The access token is null; only the ID token is used.
        val credential = GoogleAuthProvider.getCredential(idToken, null)

        user.reauthenticate(credential).await()
        emit(Success(Unit, null))
    }
}
