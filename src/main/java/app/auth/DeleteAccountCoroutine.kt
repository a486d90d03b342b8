/*
 * Deletes the signed-in account: when a current user is found, it resets the auth flags and emits
 * the session's delete result. A lookup failure is emitted unchanged, and any other result emits
 * nothing.
 */
package app.auth

import com.google.firebase.crashlytics.FirebaseCrashlytics

import flows.currentUserSuspend

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success

suspend fun AuthRepository.deleteAccount(scope: FlowCollector<CollectionResult<*>>) {
    val result = currentUserSuspend(client).first()
    if (result is Success) {
        FirebaseCrashlytics.getInstance().setUserId("unknown_user")
        loggedIn.value = false
        verified.value = false
        // Only the first result of the delete flow is emitted.
        scope.emit(session.delete().first())
    } else if (result is Failure) {
        scope.emit(result)
    }
}
