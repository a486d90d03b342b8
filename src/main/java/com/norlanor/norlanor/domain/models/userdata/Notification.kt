/*
 * Stores a notification as a Realm object whose generated BSON object id is its primary key, and
 * both equality and hashing depend on that id alone.
 */
package com.norlanor.norlanor.domain.models.userdata

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class Notification : RealmObject {

    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    var _partition: String = ""

    var notificationId: Int = 0

    var channelId: String = ""

    var title: String = ""

    var content: String = ""

    var date: RealmInstant = RealmInstant.now()

    // Two notifications are the same when they share the primary key
    override fun equals(other: Any?): Boolean = other is Notification && other._id == _id

    /**
     * Hashing only the primary key keeps hashCode consistent with equals, so equal notifications
     * fall into the same hash bucket.
     */
    override fun hashCode(): Int {
        return _id.hashCode()
    }
}
