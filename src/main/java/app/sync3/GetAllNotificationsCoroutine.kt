/*
 * Streams all Notification objects from the synced realm through FlowStage with stage 28, or emits
 * a single Failure when no synced realm is available.
 */
package app.sync3

import app.di.viewmodel.FlowStage
import app.userdata.properties.Failure
import app.userdata.properties.SyncError
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.domain.models.userdata.Notification
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector

class GetAllNotificationsCoroutine(
    private val dataSource: SyncUserDataSource,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val realm = dataSource.realmManager.syncedRealm
        // Collection keeps running for as long as the caller collects, because the results flow
        // never completes on its own.
        if (realm != null) {
            realm.query<Notification>("TRUEPREDICATE")
                .find()
                .asFlow()
                .collect(FlowStage(collector, 28))
        } else {
            // Unlike the crystal queries, a missing realm reaches the collector as a Failure value
            // instead of only a log line.
            return collector.emit(
                Failure(
                    null,
                    SyncError("Realm sync instance is null"),
                ),
            )
        }
    }
}
