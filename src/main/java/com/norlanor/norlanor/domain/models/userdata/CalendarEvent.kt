package com.norlanor.norlanor.domain.models.userdata

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId
import java.time.format.DateTimeFormatter

/**
 * A calendar day's note and its custom reminder. The day is kept both as the formatted date string
 * and as day, month and year numbers; the reminder as the ReminderOffset label.
 */
class CalendarEvent : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var _partition: String = ""

    var date: String = ""

    var notes: String? = null

    var notification: String = ""

    var day: Int = 0

    var month: Int = 0

    var year: Int = 0

    var moonPhaseDate: RealmInstant? = null

    var modified: Boolean = false

    var notificationUUID: String? = null

    var moonPhase: String? = null

    companion object {
        // RealmMigration strips the dots of the old "dd.MM.yyyy" strings, which gives this form.
        val dbDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("ddMMyyyy")
    }
}
