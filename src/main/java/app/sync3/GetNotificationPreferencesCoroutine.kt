/*
 * Observes the first NotificationPreferences object in the synced realm via FlowStage with stage
 * 29; a null realm is only logged.
 */
package app.sync3

import android.util.Log
import app.di.viewmodel.FlowStage
import app.sync.SyncNotifPrefsDataSource
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector

class GetNotificationPreferencesCoroutine(
    private val dataSource: SyncNotifPrefsDataSource,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val realm = dataSource.realmManager.syncedRealm
        if (realm != null) {
            // No filter is applied, so with several preference rows only the first is watched and
            // the rest are ignored.
            realm.query<NotificationPreferences>("TRUEPREDICATE")
                .first()
                .asFlow()
                .collect(FlowStage(collector, 29))
        } else {
            // Nothing is emitted on this path, so the collector sees no value and the failure
            // shows only in the log.
            Log.e("SyncNotifPrefsDSImpl", "getDefaultNotificationPreferences() failed: config is null")
        }
    }
}
