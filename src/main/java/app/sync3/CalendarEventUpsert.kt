/*
 * Inserts or updates the calendar event for one day inside a Realm write transaction, and is
 * called with that transaction's MutableRealm as its only argument. An event found by day, month
 * and year is overwritten field by field. Otherwise a new event gets a fresh id and is copied into
 * the realm. The result is the managed new event on insert and Unit on update.
 */
package app.sync3

import app.crystals.ReminderOffset
import io.realm.kotlin.mongodb.User as AppUser
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.RealmInstant
import java.time.LocalDate
import java.util.Date
import org.mongodb.kbson.BsonObjectId

class CalendarEventUpsert(private val moonPhaseDate: Date?, private val day: LocalDate, private val partition: AppUser, private val notes: String, private val notification: ReminderOffset, private val modified: Boolean, private val notificationUUID: String, private val moonPhase: String) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as MutableRealm
        // Only whole seconds are kept when converting to a RealmInstant
        val realmMoonPhaseDate = moonPhaseDate?.toInstant()?.let { RealmInstant.from(it.epochSecond, 0) }
        // The formatted date string is written only for new events, so the update branch leaves an
        // existing event's date string as it was.
        val dateString = CalendarEvent.dbDateFormatter.format(day)
        val query = scope.query(CalendarEvent::class, "day == $0 AND month == $1 AND year == $2", day.dayOfMonth, day.monthValue, day.year)
        // This is null when no event has this day, and if several events match, only the first is
        // updated.
        val existing = query.first().find()
        return if (existing == null) {
                val newEvent = CalendarEvent()
                newEvent._id = BsonObjectId()
                newEvent._partition = partition.id
                newEvent.date = dateString
                newEvent.notes = notes
                newEvent.notification = notification.label
                newEvent.day = day.dayOfMonth
                newEvent.month = day.monthValue
                newEvent.year = day.year
                newEvent.moonPhaseDate = realmMoonPhaseDate
                newEvent.modified = modified
                newEvent.notificationUUID = notificationUUID
                newEvent.moonPhase = moonPhase
                scope.copyToRealm(newEvent)
            } else {
                existing._partition = partition.id
                existing.notes = notes
                existing.notification = notification.label
                existing.day = day.dayOfMonth
                existing.month = day.monthValue
                existing.year = day.year
                existing.moonPhaseDate = realmMoonPhaseDate
                existing.modified = modified
                existing.notificationUUID = notificationUUID
                existing.moonPhase = moonPhase
                // The update branch returns Unit, so a caller gets the managed event back only
                // from an insert.
                Unit
            }
    }
}
