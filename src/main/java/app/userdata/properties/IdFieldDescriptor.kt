/*
 * Reads and writes the BsonObjectId _id of a FavouriteCrystal, through one instance created when
 * the class loads.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import kotlin.jvm.internal.p
import org.mongodb.kbson.BsonObjectId

class IdFieldDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * PrimaryKeyFieldDescriptor reaches the same _id, so writes through either descriptor land on
     * one field; a null write throws at the !!.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as FavouriteCrystal)._id
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as FavouriteCrystal)._id = (value as BsonObjectId?)!!
    }

    companion object {
        @JvmField
        val instance: IdFieldDescriptor = IdFieldDescriptor(
            FavouriteCrystal::class.java,
            "_id",
            "get_id()Lorg/mongodb/kbson/BsonObjectId;"
        )
    }
}
