package app.notifications

import Y9.g_2
import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.Notification

internal class AllNotificationsFlowCollector(
    private val dataSource: RealmStore,
) {
    /**
     * Watches all Notification records through TRUEPREDICATE, emitting via FlowStage stage 10.
     */
    suspend fun collectInto(collector: g_2<Any?>) {
        dataSource.realm.D(
            Notification::class,
            "TRUEPREDICATE"
        ).a().L().b(FlowStage(collector, 10))
    }
}
