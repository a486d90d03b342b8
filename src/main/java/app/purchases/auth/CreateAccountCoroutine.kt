/*
 * Creates a Firebase email/password account and emits one Success or Failure to the collector.
 */
package app.purchases.auth

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import app.userdata.properties.Failure
import app.userdata.properties.SyncError
import app.userdata.properties.Success

suspend fun createAccount(
    scope: FlowCollector<Any>,
    email: String,
    password: String
) {
    val auth = Firebase.auth
    val userTask = auth.createUserWithEmailAndPassword(email, password)
    // await() throws on task failure, so Failure is emitted only for a completed task with no
    // user.
    if (userTask.await().user != null) {
        scope.emit(Success(null, null))
    } else {
        scope.emit(Failure(null, SyncError("Firebase createUser() failed")))
    }
}
