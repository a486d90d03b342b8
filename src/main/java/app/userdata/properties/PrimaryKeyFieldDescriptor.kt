/*
 * Reads and writes the BsonObjectId _id of a FavouriteCrystal, the same field IdFieldDescriptor
 * targets.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class PrimaryKeyFieldDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    override fun get(receiver: Any): Any? {
        return (receiver as FavouriteCrystal)._id
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as FavouriteCrystal)._id = (value as BsonObjectId?)!!
    }

    /**
     * The companion's owner, name and signature match IdFieldDescriptor's exactly, so both
     * instances read and write one field; null writes throw at the !!.
     */
    companion object {
        @JvmField
        val instance: PrimaryKeyFieldDescriptor = PrimaryKeyFieldDescriptor(
            FavouriteCrystal::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
