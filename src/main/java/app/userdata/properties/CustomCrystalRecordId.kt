/*
 * Reads and writes the BsonObjectId _id of a CustomCrystal, the same field CustomCrystalObjectId
 * handles.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class CustomCrystalRecordId(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The receiver must be a CustomCrystal; a null value on write throws at the !! and leaves _id
     * unchanged.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal)._id
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal)._id = (value as BsonObjectId?)!!
    }

    /**
     * Owner, name and signature here match CustomCrystalObjectId's exactly.
     */
    companion object {
        @JvmField
        val instance: CustomCrystalRecordId = CustomCrystalRecordId(
            CustomCrystal::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
