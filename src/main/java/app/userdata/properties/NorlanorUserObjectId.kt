/*
 * Gives untyped read and write access to the BsonObjectId _id of a NorlanorUser, through one
 * instance created when the class loads.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class NorlanorUserObjectId(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Returns the stored ObjectId as Any?; a receiver of another type fails the cast with
     * ClassCastException.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as NorlanorUser)._id
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as NorlanorUser)._id = (value as BsonObjectId?)!!
    }

    companion object {
        @JvmField
        val instance: NorlanorUserObjectId = NorlanorUserObjectId(
            NorlanorUser::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
