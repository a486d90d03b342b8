/*
 * Reads and replaces the elements list of a CustomCrystal through an untyped receiver and value,
 * with one shared instance for all callers.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.p

class CustomCrystalElements(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Returns the list typed as Any?, so callers must cast it back to RealmList<String>
     * themselves.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).elements
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).elements = (value as RealmList<String>?)!!
    }

    companion object {
        @JvmField
        val instance: CustomCrystalElements = CustomCrystalElements(
            CustomCrystal::class.java,
            "elements",
            "getElements()Lio/realm/kotlin/types/RealmList;"
        )
    }
}
