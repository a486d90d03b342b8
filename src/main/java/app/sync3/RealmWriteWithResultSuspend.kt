package app.sync3

import app.crystals.Crystal
import app.navdata.NavStepLambda
import app.userdata.properties.Failure
import app.userdata.properties.CollectionResult as Result
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.sync.SyncNotifPrefsDataSource
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs a write transaction with the current user, [objectId], [crystal]
 * and [items]. The write lambda stores its outcome in a shared reference,
 * whose value is then emitted as a [Success].
 */
suspend fun FlowCollector<Result<Any?>>.realmWriteWithResultSuspend(
    store: SyncNotifPrefsDataSource,
    objectId: String,
    crystal: Crystal,
    items: List<Any>
) {
    // Both the current user and the realm must be present; if either is missing, nothing is
    // written and a Failure is emitted instead.
    val user = store.realmManager.realmApp.currentUser
    val realm = store.realmManager.syncedRealm
    if (realm != null && user != null) {
        // The write lambda fills this reference, so its value is read only after write returns.
        val result = ObjectRef<String>()
        realm.write(
            NavStepLambda(
                result,
                user,
                objectId,
                crystal,
                items
            )
        )
        // The element is still null if the lambda never assigned it.
        emit(Success(result.element, null))
    } else {
        emit(Failure(null, SyncError("Synced realm or user is null")))
    }
}
