/*
 * Turns a single-object query for the first stored NotificationPreferences into a flow. It
 * collects that flow into the given collector, wrapped by FlowStage with 11.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlinx.coroutines.flow.FlowCollector

class NotificationPreferencesCollector(private val owner: LocalNotificationPreferencesDataSource) {
    suspend fun collect(scope: FlowCollector<Any?>) {
        val results = owner.realm.query(NotificationPreferences::class, "TRUEPREDICATE").first().asFlow()
        results.collect(FlowStage(scope, 11))
    }
}
