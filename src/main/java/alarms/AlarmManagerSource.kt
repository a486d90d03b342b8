package alarms

import app.crystals.ReminderOffset
import app.crystals.reminderOffsetOf
import app.notifications.CalendarEventUpserter
import app.realm.RealmManager
import app.sync3.CalendarEventUpsert
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import io.realm.kotlin.Realm
import notifications.NotificationScheduler
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * The own reminder of a calendar event (the custom notification): the offset stored on the event of
 * a day (date key `ddMMyyyy`), in the synced realm for a signed-in user, else locally.
 */
class AlarmManagerSource(val notificationScheduler: NotificationScheduler, val realmManager: RealmManager) {

    private val realm: Realm get() = realmManager.syncedRealm ?: realmManager.getRealm()

    suspend fun getNotificationTime(calendarEventDate: String): ReminderOffset =
        realm.query(CalendarEvent::class, "date == $0", calendarEventDate).first().find()
            ?.let { reminderOffsetOf(it.notification) } ?: ReminderOffset.NONE

    /** Stores [offset] on the event of [date]'s day (created if the day has none) and sets its reminder before [date] ("None" cancels it). */
    suspend fun schedule(moonPhase: MoonPhase, date: Date, offset: ReminderOffset) {
        val time = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
        val key = CalendarEvent.dbDateFormatter.format(time.toLocalDate())
        val uuid = realm.write {
            val event = query(CalendarEvent::class, "date == $0", key).first().find()
            // A day without a record gets one holding the reminder (its notification id is the date key)
            if (event == null) {
                val user = realmManager.realmApp.currentUser
                if (realmManager.syncedRealm != null && user != null) CalendarEventUpsert(date, time.toLocalDate(), user, "", offset, false, key, moonPhase.name)(this)
                else CalendarEventUpserter(date, time.toLocalDate(), null, offset, false, key, moonPhase.name)(this)
            }
            event?.also { it.notification = offset.label }?.notificationUUID
        }
        val notificationId = (uuid ?: key).hashCode()
        if (offset == ReminderOffset.NONE) notificationScheduler.cancelNotification(notificationId)
        else notificationScheduler.scheduleMoonPhaseNotification(time, moonPhase, offset, notificationId)
    }
}
