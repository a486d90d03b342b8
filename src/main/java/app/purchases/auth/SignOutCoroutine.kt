/*
 * Signs the current user out of Firebase on collection, then emits Success with no payload.
 */
package app.purchases.auth

import app.userdata.properties.Success
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.flow

internal suspend fun signOutCoroutine() = flow {
    val auth = Firebase.auth
    auth.signOut()

    emit(Success(null, null))
}
