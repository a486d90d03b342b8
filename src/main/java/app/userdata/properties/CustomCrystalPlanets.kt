/*
 * Exposes the planets list of a CustomCrystal for untyped reads and writes, using one shared
 * instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.p

class CustomCrystalPlanets(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Returns the list as Any?; the setter accepts any RealmList, since only the raw list type is
     * checked at runtime.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).planets
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).planets = (value as RealmList<String>?)!!
    }

    companion object {
        @JvmField
        val instance: CustomCrystalPlanets = CustomCrystalPlanets(
            CustomCrystal::class.java,
            "planets",
            "getPlanets()Lio/realm/kotlin/types/RealmList;"
        )
    }
}
