/*
 * Reads and writes the crystalId string of a FavouriteCrystal for callers holding it as Any, with
 * one shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import kotlin.jvm.internal.p

class CrystalIdFieldDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * A wrong receiver type throws ClassCastException; a null or non-String value on write also
     * throws before crystalId changes.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as FavouriteCrystal).crystalId
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as FavouriteCrystal).crystalId = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: CrystalIdFieldDescriptor = CrystalIdFieldDescriptor(
            FavouriteCrystal::class.java,
            "crystalId",
            "getCrystalId()Ljava/lang/String;"
        )
    }
}
