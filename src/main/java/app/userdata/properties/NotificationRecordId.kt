/*
 * Reads and writes the BsonObjectId _id of a Notification, the same field NotificationObjectId
 * handles.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class NotificationRecordId(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Both descriptors share owner, name and signature, so a value written through one is read
     * back through the other.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as Notification)._id
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as Notification)._id = (value as BsonObjectId?)!!
    }

    companion object {
        @JvmField
        val instance: NotificationRecordId = NotificationRecordId(
            Notification::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
