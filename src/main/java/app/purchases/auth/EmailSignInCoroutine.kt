/*
 * Signs in to Firebase with email and password on each collection, emitting Success with the user
 * or Failure when none is returned.
 */
package app.purchases.auth

import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

internal suspend fun emailSignInCoroutine(
    email: String,
    password: String
) = flow {
    // Wrong credentials fail the task, so await() throws rather than emitting Failure.
    val authResult = Firebase.auth.signInWithEmailAndPassword(email, password).await()
    val user = authResult.user
    if (user == null) {
        emit(Failure(null, SyncError("Firebase signIn() failed")))
    } else {
        emit(Success(user, null))
    }
}
