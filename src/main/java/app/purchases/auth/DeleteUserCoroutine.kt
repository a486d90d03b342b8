/*
 * Deletes the signed-in Firebase user, if any, and then emits Success.
 */
package app.purchases.auth

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import repository.AuthenticationSource
import app.userdata.properties.Success

suspend fun deleteUser(scope: FlowCollector<Any>, authSource: AuthenticationSource) {
    val auth = Firebase.auth
    val user = auth.currentUser
    if (user != null) {
        user.delete()?.await()
    }
    // Reached with no signed-in user too; a failed delete throws from await() instead.
    scope.emit(Success(null, null))
}
