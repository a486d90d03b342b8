package com.norlanor.norlanor.domain.models.userdata

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

/**
 * The default reminder for each moon phase, stored as a ReminderOffset label such as "1 day before"
 * or "None".
 */
class NotificationPreferences : RealmObject {
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var _partition: String = ""

    var newMoonNotificationTime: String = ""

    var firstQuarterNotificationTime: String = ""

    var fullMoonNotificationTime: String = ""

    var lastQuarterNotificationTime: String = ""
}
