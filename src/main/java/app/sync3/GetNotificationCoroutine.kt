/*
 * Watches the Notification with the given notificationId in the synced realm, sending each change
 * through FlowStage with stage 27. When the synced realm is null the caller receives one Failure
 * carrying a SyncError instead.
 */
package app.sync3

import app.di.viewmodel.FlowStage
import app.userdata.properties.Failure
import app.userdata.properties.SyncError
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.domain.models.userdata.Notification
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector

class GetNotificationCoroutine(
    private val dataSource: SyncUserDataSource,
    private val id: Int,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val realm = dataSource.realmManager.syncedRealm
        if (realm != null) {
            // If several notifications share the id, only the first match is observed; the flow
            // also reports when no match exists or it is deleted.
            realm.query<Notification>("notificationId == $0", id)
                .first()
                .asFlow()
                .collect(FlowStage(collector, 27))
        } else {
            return collector.emit(
                Failure(
                    null,
                    SyncError("Realm sync instance is null"),
                ),
            )
        }
    }
}
