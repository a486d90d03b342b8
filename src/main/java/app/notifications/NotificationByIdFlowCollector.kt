/*
 * Streams the first Notification whose notificationId matches, emitting its initial state and each
 * later change, including while none matches, into a FlowStage wrapped around the caller's
 * collector.
 */
package app.notifications

import kotlinx.coroutines.flow.FlowCollector
import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.Notification

internal class NotificationByIdFlowCollector(
    private val dataSource: RealmStore,
    private val notificationId: Int,
) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        dataSource.realm.query(
            Notification::class,
            "notificationId == ${"$"}0",
            notificationId
        ).first().asFlow().collect(
            FlowStage(collector, 9)
        )
    }
}
