/*
 * Turns the result of a link attempt into a NorlanorUser built from the current Firebase and Realm
 * users. The session is marked logged in but not verified. A failed input, or a missing user on
 * either side, becomes a Failure with a SyncError, so Success or Failure input always gives
 * exactly one emission.
 */
package app.auth

import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.google.firebase.auth.FirebaseUser

import kotlinx.coroutines.flow.FlowCollector

import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError

import ui.DialogUtils

suspend fun AuthRepository.linkUser(scope: FlowCollector<CollectionResult<*>>, result: CollectionResult<*>) {
    if (result is Success) {
        DialogUtils.onAuthSuccess()
        // The cast allows null, which the check below turns into a Failure.
        val firebaseUser = result.value as FirebaseUser?
        val realmUser = session.currentUser()
        if (firebaseUser != null && realmUser != null) {
            val user = NorlanorUser()
            user.setRealmUserId(realmUser.id)
            user.setAuthProviderUserId(firebaseUser.uid)
            user.setEmail(firebaseUser.email)
            user.setFullName(firebaseUser.displayName)
            user.setProviderId(firebaseUser.providerId)
            user.setEmailVerified(firebaseUser.isEmailVerified)
            // Always false here, while login copies the flag from Firebase.
            user.setAnonymous(false)
            loggedIn.value = true
            verified.value = false
            scope.emit(Success(user, null))
        } else {
            scope.emit(Failure(null, SyncError("Firebase and/or realm current user is null")))
        }
    } else if (result is Failure) {
        // The incoming failure's details are not passed on; only this fixed message is emitted.
        scope.emit(Failure(null, SyncError("Firebase link user failed")))
    }
}
