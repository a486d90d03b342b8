package app.notifications

import Y9.g_2
import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.Notification

internal class NotificationByIdFlowCollector(
    private val dataSource: RealmStore,
    private val notificationId: Int,
) {
    /**
     * Watches the Notification with this notificationId and forwards emissions through FlowStage
     * stage 9.
     */
    suspend fun collectInto(collector: g_2<Any?>) {
        dataSource.realm.D(
            Notification::class,
            "notificationId == ${"$"}0",
            notificationId
        ).b().a().b(
            FlowStage(collector, 9)
        )
    }
}
