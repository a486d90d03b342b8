/*
 * Asks Firebase to send a password reset email when the flow is collected, then emits Success with
 * no payload.
 */
package app.purchases.auth

import app.shared.RealmBootstrap
import app.userdata.properties.Success
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

internal suspend fun RealmBootstrap.passwordResetCoroutine(
    email: String
) = flow {
    Firebase.auth.sendPasswordResetEmail(email).await()
    emit(Success(null, null))
}
