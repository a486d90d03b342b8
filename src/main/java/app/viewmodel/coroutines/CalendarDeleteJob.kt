/*
 * Deletes the calendar entry for one date by writing a CalendarEventDeleteAction to a Realm store:
 * the synced realm when the settings report a current user, otherwise the local realm. The casts
 * to AppSettings, SyncNotifPrefsDataSource and RealmStore throw ClassCastException if the
 * dependencies are other types.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.notifications.CalendarEventDeleteAction
import app.notifications.RealmStore
import app.common.AppSettings
import app.sync.SyncNotifPrefsDataSource
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import java.time.LocalDate

class CalendarDeleteJob(
    private val viewModel: CalendarViewModel,
    private val date: LocalDate
) {
    suspend operator fun invoke() {
        val eventStore = viewModel.eventStore
        val dependencies = eventStore.dependencies

        val currentUser = (dependencies.settings as AppSettings).currentUser()
        if (currentUser != null) {
            val syncStore = dependencies.syncStore
            val syncedRealm = (syncStore as SyncNotifPrefsDataSource).realmManager.syncedRealm
            // A null synced realm only logs an error, so nothing is deleted and the job does not
            // fall back to the local store.
            if (syncedRealm != null) {
                syncedRealm.write(CalendarEventDeleteAction(date))
            } else {
                Log.e("SyncCalendarEventDSImpl", "delete() failed: syncedRealm is null")
            }
        } else {
            val localStore = dependencies.localStore
            val realm = (localStore as RealmStore).realm
            // No null check here, unlike the synced path.
            realm.write(CalendarEventDeleteAction(date))
        }
    }
}
