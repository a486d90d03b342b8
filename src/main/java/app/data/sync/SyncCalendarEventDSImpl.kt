package app.data.sync

import app.realm.RealmManager
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import io.realm.kotlin.ext.query

/** The calendar events in the synced realm; empty while there is none. */
class SyncCalendarEventDSImpl(private val realmManager: RealmManager) {
    fun getAll(): List<CalendarEvent> = realmManager.syncedRealm?.query<CalendarEvent>()?.find() ?: emptyList()
}
