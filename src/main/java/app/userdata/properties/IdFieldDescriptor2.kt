/*
 * Reads and writes the BsonObjectId _id of a NotificationPreferences object, not a
 * FavouriteCrystal as IdFieldDescriptor does.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class IdFieldDescriptor2(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The receiver must be NotificationPreferences; a null ObjectId on write throws at the !!
     * before _id changes.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as NotificationPreferences)._id
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as NotificationPreferences)._id = (value as BsonObjectId?)!!
    }

    companion object {
        @JvmField
        val instance: IdFieldDescriptor2 = IdFieldDescriptor2(
            NotificationPreferences::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
