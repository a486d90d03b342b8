/*
 * Reads and replaces the imageReferences string list of a CustomCrystal through untyped arguments,
 * with one instance shared by every caller.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.p

class CustomCrystalImageReferences(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The list comes back as Any?; the setter's cast checks only that the value is a RealmList,
     * since the String element type is erased at runtime.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).imageReferences
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).imageReferences = (value as RealmList<String>?)!!
    }

    companion object {
        @JvmField
        val instance: CustomCrystalImageReferences = CustomCrystalImageReferences(
            CustomCrystal::class.java,
            "imageReferences",
            "getImageReferences()Lio/realm/kotlin/types/RealmList;"
        )
    }
}
