/*
 * Reads and replaces the properties string list of a CustomCrystal for callers that only hold the
 * object as Any.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.p

class CustomCrystalProperties(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).properties
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).properties = (value as RealmList<String>?)!!
    }

    companion object {
        @JvmField
        val instance: CustomCrystalProperties = CustomCrystalProperties(
            CustomCrystal::class.java,
            "properties",
            "getProperties()Lio/realm/kotlin/types/RealmList;"
        )
    }
}
