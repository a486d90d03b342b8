/*
 * Reads and writes the BsonObjectId _id of a CalendarEvent through one shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class IdDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The receiver must be a CalendarEvent; a null value, or one that is not a BsonObjectId,
     * throws on write before _id changes.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CalendarEvent)._id
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CalendarEvent)._id = (value as BsonObjectId?)!!
    }

    companion object {
        @JvmField
        val instance: IdDescriptor = IdDescriptor(
            CalendarEvent::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
