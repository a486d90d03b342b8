/*
 * Sends calendar-event reads and writes to the synced or local realm, choosing per call from
 * whether AppSettings has a current user. yearRangeFlow hands its collector to the matching range
 * query and turns anything emitted that is not a collection into an empty list. save rebuilds the
 * day's event through an upsert, carrying over its other fields so only the notes change.
 */
package app.calendar

import app.common.AppSettings
import app.notifications.CalendarEventDeleteAction
import app.notifications.CalendarEventUpserter
import app.notifications.RealmStore
import app.crystals.ReminderOffset
import app.crystals.reminderOffsetOf
import app.sync.SyncNotifPrefsDataSource
import app.sync3.CalendarEventUpsert
import app.sync3.CalendarEventsInRange
import app.notifications.calendarEventYearRangeFlow
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.time.LocalDate

/**
 * The calendar-events repository: a signed-in user's events are in the synced realm, an
 * anonymous user's in the local realm.
 */
class CalendarDependencies(val localStore: RealmStore, val syncStore: SyncNotifPrefsDataSource, val settings: AppSettings) {

    /** The events of the years startYear..endYear, then each change. */
    @Suppress("UNCHECKED_CAST")
    fun yearRangeFlow(startYear: Int, endYear: Int): Flow<List<CalendarEvent>> =
        flow<Any?> {
            // The user is checked once, when collection starts; signing in or out later does not
            // switch a running flow.
            if (settings.currentUser() != null) CalendarEventsInRange(syncStore, startYear, endYear)(this)
            else calendarEventYearRangeFlow(this, localStore, startYear, endYear)
        }.map { (it as? Collection<CalendarEvent>)?.toList() ?: emptyList() }

    /** Stores the day's note, keeping the rest of an existing event. */
    suspend fun save(date: LocalDate, notes: String) {
        val user = settings.currentUser()
        if (user != null) {
            // Signed in without an open synced realm, the note is dropped silently.
            val realm = syncStore.realmManager.syncedRealm ?: return
            realm.write {
                val old = query(CalendarEvent::class, "day == $0 AND month == $1 AND year == $2", date.dayOfMonth, date.monthValue, date.year).first().find()
                // moonPhaseDate holds epoch seconds, so times 1000 gives Date's milliseconds:
                // 1700000000 becomes 1700000000000. A day with no event gets a null date, NONE,
                // modified false and empty id and phase.
                CalendarEventUpsert(old?.moonPhaseDate?.let { java.util.Date(it.epochSeconds * 1000) }, date, user, notes,
                    reminderOffsetOf(old?.notification ?: ReminderOffset.NONE.label), old?.modified ?: false, old?.notificationUUID ?: "", old?.moonPhase ?: "")(this)
            }
        } else {
            localStore.realm.write {
                val old = query(CalendarEvent::class, "day == $0 AND month == $1 AND year == $2", date.dayOfMonth, date.monthValue, date.year).first().find()
                // Unlike the synced upsert, a missing notification id and moon phase are passed as
                // null, not empty strings.
                CalendarEventUpserter(old?.moonPhaseDate?.let { java.util.Date(it.epochSeconds * 1000) }, date, notes,
                    reminderOffsetOf(old?.notification ?: ReminderOffset.NONE.label), old?.modified ?: false, old?.notificationUUID, old?.moonPhase)(this)
            }
        }
    }
}
