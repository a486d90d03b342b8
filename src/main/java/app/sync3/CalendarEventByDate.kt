/*
 * Streams the calendar event for one date from the synced realm, matching on its separate day,
 * month and year fields. When no synced realm is open, it logs and returns without emitting, so
 * the flow completes empty.
 */
package app.sync3

import android.util.Log
import app.di.viewmodel.FlowStage
import app.sync.SyncNotifPrefsDataSource
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventByDate(private val source: SyncNotifPrefsDataSource, private val date: LocalDate) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val config = source.realmManager.syncedRealm
        if (config == null) {
            Log.e("SyncCalendarEventDSImpl", "get() failed: syncedRealm is null")
            return
        }
        val _realm = config
        val query = _realm.query(CalendarEvent::class, "day == $0 AND month == $1 AND year == $2", date.dayOfMonth, date.monthValue, date.year)
        // asFlow emits again whenever the first matching event is added, changed or deleted, and
        // collect suspends until the collecting coroutine is cancelled.
        query.first().asFlow().collect(FlowStage(collector, 16))
    }
}
