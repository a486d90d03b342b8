/*
 * Refreshes the signed-in Firebase user's data from the server when the flow is collected, and
 * emits Success(Unit) even when nobody is signed in.
 */
package app.purchases.auth

import app.shared.RealmBootstrap
import app.userdata.properties.Success
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

internal suspend fun RealmBootstrap.reloadUserCoroutine() = flow {
    val user = Firebase.auth.currentUser
    if (user != null) {
        user.reload()?.await()
    }

    emit(Success(Unit, null))
}
