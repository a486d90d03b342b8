/*
 * Re-verifies the currently signed-in Firebase user with an email and password credential when the
 * flow is collected, emitting Failure if nobody is signed in.
 */
package app.purchases.auth

import app.shared.RealmBootstrap
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

internal suspend fun RealmBootstrap.reauthenticateEmailCoroutine(
    email: String,
    password: String,
) = flow {
    val user = Firebase.auth.currentUser
    if (user == null) {
        emit(Failure(null, SyncError("Current user is null")))
    } else {
        val credential = EmailAuthProvider.getCredential(email, password)

        // A rejected credential throws from await(), so Success(Unit) means reauthentication went
        // through.
        user.reauthenticate(credential).await()
        emit(Success(Unit, null))
    }
}
