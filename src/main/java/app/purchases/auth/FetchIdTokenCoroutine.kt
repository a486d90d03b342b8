/*
 * Reads the current Firebase user's ID token and emits it as Success, or a Failure when there is
 * no user or no token.
 */
package app.purchases.auth

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import repository.AuthenticationSource
import app.userdata.properties.Failure
import app.userdata.properties.SyncError
import app.userdata.properties.Success

suspend fun fetchIdToken(scope: FlowCollector<Any>, authSource: AuthenticationSource) {
    val auth = Firebase.auth
    val user = auth.currentUser
    val currentUserIdToken = if (user == null) {
        null
    } else {
        // false returns the cached token unless it has expired, rather than forcing a refresh.
        val tokenTask = user.getIdToken(false)
        tokenTask?.await()?.token
    }
    if (currentUserIdToken == null) {
        scope.emit(Failure(null, SyncError("Failed to get Firebase user token")))
    } else {
        scope.emit(Success(currentUserIdToken, null))
    }
}
