/*
 * Completes sign-in in two steps. After a successful Firebase result, login fetches an ID token
 * and logs into Realm with it. Then handleRealmLogin builds a NorlanorUser from both users and
 * sets the auth flags. Every failure path emits a Failure with a fixed SyncError message rather
 * than the underlying cause.
 */
package app.auth

import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.google.firebase.auth.FirebaseUser

import flows.idTokenSuspend
import flows.loginRealmSuspend

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

import io.realm.kotlin.mongodb.User as RealmUser

import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError

import ui.DialogUtils

suspend fun AuthRepository.login(scope: FlowCollector<CollectionResult<*>>, result: CollectionResult<*>) {
    if (result is Success) {
        DialogUtils.onAuthSuccess()
        // Takes the first token emission; a null value ends the call here, before any Realm
        // request.
        val token = idTokenSuspend(client).first().value as String?
        if (token == null) {
            scope.emit(Failure(null, SyncError("Firebase user token is null")))
            return
        }
        val realmResult = loginRealmSuspend(session, token).first()
        // The Firebase result is passed along so that its user can be read once Realm login is
        // done.
        handleRealmLogin(scope, result, realmResult)
    } else if (result is Failure) {
        scope.emit(Failure(null, SyncError("Firebase login failed")))
    }
}

/**
 * Builds the user only when the Realm result is a Success and both results carry a non-null user;
 * otherwise it emits a Failure.
 */
private suspend fun AuthRepository.handleRealmLogin(scope: FlowCollector<CollectionResult<*>>, firebaseResult: CollectionResult<*>, realmResult: CollectionResult<*>) {
    if (realmResult is Success) {
        val firebaseUser = firebaseResult.value as FirebaseUser?
        val realmUser = realmResult.value as RealmUser?
        if (firebaseUser != null && realmUser != null) {
            val user = NorlanorUser()
            user.setRealmUserId(realmUser.id)
            user.setAuthProviderUserId(firebaseUser.uid)
            user.setEmail(firebaseUser.email)
            user.setFullName(firebaseUser.displayName)
            user.setProviderId(firebaseUser.providerId)
            user.setEmailVerified(firebaseUser.isEmailVerified)
            user.setAnonymous(firebaseUser.isAnonymous)
            loggedIn.value = true
            // The verified flag takes the anonymity value, so an anonymous Firebase user ends up
            // verified and a named one does not.
            verified.value = firebaseUser.isAnonymous
            scope.emit(Success(user, null))
        } else {
            scope.emit(Failure(null, SyncError("Firebase and/or realm current user is null")))
        }
    } else if (realmResult is Failure) {
        scope.emit(Failure(null, SyncError("Realm login failed")))
    }
}
