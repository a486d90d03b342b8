/*
 * Upserts the calendar event for one day inside a realm write. It looks up an event by day, month
 * and year and overwrites its fields. If none is found, it copies a new CalendarEvent with a fresh
 * BsonObjectId into the realm. The update branch ends with an assignment, so it yields Unit and
 * the elvis insert runs only when find() returns null. The lambda therefore returns Unit after an
 * update and the managed copy after an insert.
 */
package app.notifications

import app.crystals.ReminderOffset
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import io.realm.kotlin.types.RealmInstant
import org.mongodb.kbson.BsonObjectId
import java.time.LocalDate
import java.util.Date

internal class CalendarEventUpserter(
    private val moonDate: Date?,
    private val date: LocalDate,
    private val notes: String?,
    private val notification: ReminderOffset,
    private val modified: Boolean,
    private val notificationUuid: String?,
    private val moonPhase: String?,
) : (io.realm.kotlin.MutableRealm) -> Any? {
    override fun invoke(realm: io.realm.kotlin.MutableRealm): Any? {
        // Only whole epoch seconds are kept, so milliseconds are dropped: a Date 1500 ms after the
        // epoch becomes RealmInstant(1, 0). A null moonDate leaves moonPhaseDate null.
        val realmInstant = moonDate?.toInstant()?.epochSecond?.let { instant ->
            RealmInstant.from(instant, 0)
        }
        // This formatted string is written only on insert; an update keeps the date string already
        // stored.
        val dateString = CalendarEvent.dbDateFormatter.format(date)

        // Update the event stored for this day, or insert a new one.
        return realm.query(
            CalendarEvent::class,
            "day == $0 AND month == $1 AND year == $2",
            date.dayOfMonth,
            date.monthValue,
            date.year,
        )
            .first()
            .find()
            ?.let { result ->
                result.notes = notes
                // The offset is stored as its label, not as the ReminderOffset itself.
                result.notification = notification.label
                // Day, month and year are rewritten with the same values the query matched on, so
                // they stay unchanged.
                result.day = date.dayOfMonth
                result.month = date.monthValue
                result.year = date.year
                result.moonPhaseDate = realmInstant
                result.modified = modified
                result.notificationUUID = notificationUuid
                result.moonPhase = moonPhase
            } ?: realm.copyToRealm(
            CalendarEvent().apply {
                _id = BsonObjectId()
                this.date = dateString
                // Inside apply, the this@CalendarEventUpserter qualifiers pick the constructor
                // values over the CalendarEvent properties of the same names.
                this.notes = this@CalendarEventUpserter.notes
                this.notification = this@CalendarEventUpserter.notification.label
                day = this@CalendarEventUpserter.date.dayOfMonth
                month = this@CalendarEventUpserter.date.monthValue
                year = this@CalendarEventUpserter.date.year
                moonPhaseDate = realmInstant
                this.modified = this@CalendarEventUpserter.modified
                notificationUUID = notificationUuid
                this.moonPhase = this@CalendarEventUpserter.moonPhase
            },
            io.realm.kotlin.UpdatePolicy.ALL,
        )
    }
}
