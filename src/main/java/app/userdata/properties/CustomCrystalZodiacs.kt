/*
 * Reads and replaces the zodiacs list on a CustomCrystal through untyped arguments, sharing one
 * descriptor instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.p

class CustomCrystalZodiacs(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).zodiacs
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).zodiacs = (value as RealmList<String>?)!!
    }

    /**
     * The companion pairs CustomCrystal with the field name zodiacs and its RealmList getter
     * signature; those three values are fixed for the instance.
     */
    companion object {
        @JvmField
        val instance: CustomCrystalZodiacs = CustomCrystalZodiacs(
            CustomCrystal::class.java,
            "zodiacs",
            "getZodiacs()Lio/realm/kotlin/types/RealmList;"
        )
    }
}
