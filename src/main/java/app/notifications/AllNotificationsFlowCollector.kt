/*
 * Streams every stored Notification, the initial result set and then each change, into a FlowStage
 * wrapped around the caller's collector.
 */
package app.notifications

import kotlinx.coroutines.flow.FlowCollector
import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.Notification

internal class AllNotificationsFlowCollector(
    private val dataSource: RealmStore,
) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        dataSource.realm.query(
            Notification::class,
            "TRUEPREDICATE"
        ).find().asFlow().collect(FlowStage(collector, 10))
    }
}
