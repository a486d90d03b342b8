/*
 * Gives untyped get and set access to the crystalName string of a CustomCrystal through one static
 * instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlin.jvm.internal.p

class CustomCrystalName(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The receiver must be a CustomCrystal; a null write fails at the !! with NullPointerException
     * before the field changes.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).crystalName
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).crystalName = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: CustomCrystalName = CustomCrystalName(
            CustomCrystal::class.java,
            "crystalName",
            "getCrystalName()Ljava/lang/String;"
        )
    }
}
