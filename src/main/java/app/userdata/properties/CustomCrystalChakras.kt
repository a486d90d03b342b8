/*
 * Gives untyped read and write access to the chakras list of a CustomCrystal, through one instance
 * built when the class loads.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.p

class CustomCrystalChakras(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * A receiver that is not a CustomCrystal throws ClassCastException; a null list on write
     * throws at the !!.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).chakras
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).chakras = (value as RealmList<String>?)!!
    }

    companion object {
        @JvmField
        val instance: CustomCrystalChakras = CustomCrystalChakras(
            CustomCrystal::class.java,
            "chakras",
            "getChakras()Lio/realm/kotlin/types/RealmList;"
        )
    }
}
