/*
 * Exposes the crystalType string of a CustomCrystal for untyped reads and writes through a single
 * descriptor instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlin.jvm.internal.p

class CustomCrystalType(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).crystalType
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).crystalType = (value as String?)!!
    }

    /**
     * The companion builds the one instance when the class loads, pairing CustomCrystal with the
     * name crystalType and its String getter signature.
     */
    companion object {
        @JvmField
        val instance: CustomCrystalType = CustomCrystalType(
            CustomCrystal::class.java,
            "crystalType",
            "getCrystalType()Ljava/lang/String;"
        )
    }
}
