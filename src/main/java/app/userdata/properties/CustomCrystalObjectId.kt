/*
 * Reads and writes the BsonObjectId _id of a CustomCrystal through an untyped receiver, using one
 * shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class CustomCrystalObjectId(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * CustomCrystalRecordId targets this same _id field, so a write through either descriptor is
     * seen through the other.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal)._id
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal)._id = (value as BsonObjectId?)!!
    }

    companion object {
        @JvmField
        val instance: CustomCrystalObjectId = CustomCrystalObjectId(
            CustomCrystal::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
