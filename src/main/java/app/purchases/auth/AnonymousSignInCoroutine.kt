/*
 * Runs an anonymous Firebase sign-in each time the returned flow is collected, emitting at most
 * one Success with the user or Failure.
 */
package app.purchases.auth

import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

internal suspend fun anonymousSignInCoroutine() = flow {
    // A failed task throws here instead of emitting.
    val authResult = Firebase.auth.signInAnonymously().await()
    val user = authResult.user
    if (user == null) {
        emit(Failure(null, SyncError("Firebase signInAnonymously() failed")))
    } else {
        emit(Success(user, null))
    }
}
