/*
 * Streams every calendar event whose year falls in an inclusive range from the synced realm. It
 * logs and emits nothing when no synced realm is open.
 */
package app.sync3

import android.util.Log
import app.di.viewmodel.FlowStage
import app.sync.SyncNotifPrefsDataSource
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventsInRange(private val source: SyncNotifPrefsDataSource, private val startYear: Int, private val endYear: Int) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val config = source.realmManager.syncedRealm
        if (config == null) {
            Log.e("SyncCalendarEventDSImpl", "getRange() failed: syncedRealm is null")
            return
        }
        val _realm = config
        // Both bounds are inclusive, so startYear 2023 and endYear 2024 cover two years, and a
        // start above the end matches nothing.
        val results = _realm.query(CalendarEvent::class, "year >= $0 AND year <= $1", startYear, endYear).find()
        results.asFlow().collect(FlowStage(collector, 17))
    }
}
