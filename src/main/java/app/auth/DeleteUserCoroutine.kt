/*
 * Deletes the user in Realm first, then through deleteUserCoroutine with client. The second step
 * runs only after Realm succeeds. Its result is emitted whatever it is, and a Realm failure is
 * passed on unchanged.
 */
package app.auth

import android.util.Log

import flows.deleteRealmUser
import flows.deleteUserCoroutine

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success

suspend fun AuthRepository.deleteUser(scope: FlowCollector<CollectionResult<*>>) {
    val result = deleteRealmUser(session).first()
    if (result is Success) {
        Log.d("DefaultAuthRepository", "Realm delete user success")
        val firebaseResult = deleteUserCoroutine(client).first()
        // The flags are reset before the second result is checked, so they change even when that
        // delete fails.
        loggedIn.value = false
        verified.value = false
        scope.emit(firebaseResult)
    } else if (result is Failure) {
        scope.emit(result)
    }
}
