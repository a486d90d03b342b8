/*
 * Gives untyped get and set access to the _partition string of a FavouriteCrystal through one
 * shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import kotlin.jvm.internal.p

class PartitionFieldDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Unlike CustomCrystalPartition, the write path here applies !!, so a null partition throws
     * NullPointerException rather than being stored.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as FavouriteCrystal)._partition
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as FavouriteCrystal)._partition = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: PartitionFieldDescriptor = PartitionFieldDescriptor(
            FavouriteCrystal::class.java,
            "_partition",
            "get_partition()Ljava/lang/String;"
        )
    }
}
