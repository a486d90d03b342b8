/*
 * Reads and writes the BsonObjectId _id of a Notification through untyped arguments, sharing one
 * instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class NotificationObjectId(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * NotificationRecordId targets this same field; a null on write throws at the !! before _id is
     * touched.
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
        val instance: NotificationObjectId = NotificationObjectId(
            Notification::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
