/*
 * Reads and writes the _partition string of a CustomCrystal for callers that hold it only as Any.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import kotlin.jvm.internal.p

/**
 * The setter casts to String? without !!, so a null value is stored and clears _partition, while a
 * non-String still throws ClassCastException.
 */
class CustomCrystalPartition(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    override fun get(receiver: Any): Any? {
        return (receiver as CustomCrystal)._partition
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CustomCrystal)._partition = value as String?
    }

    companion object {
        @JvmField
        val instance: CustomCrystalPartition = CustomCrystalPartition(
            CustomCrystal::class.java,
            "_partition",
            "get_partition()Ljava/lang/String;"
        )
    }
}
