/*
 * Reads and writes the Int defaultImageIndex of a CustomCrystal, accepting any Number on write.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlin.jvm.internal.p

class CustomCrystalDefaultImageIndex(
    owner: java.lang.Class<*>,
    name: String,
    signature: String
) : p(
    owner,
    name,
    signature
) {
    /**
     * Reads return a boxed Int; writes go through Number.toInt(), so 2.9 stores 2 and a Long
     * 3000000000 wraps to -1294967296.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal).defaultImageIndex
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal).defaultImageIndex = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val instance: CustomCrystalDefaultImageIndex = CustomCrystalDefaultImageIndex(
            CustomCrystal::class.java,
            "defaultImageIndex",
            "getDefaultImageIndex()I"
        )
    }
}
