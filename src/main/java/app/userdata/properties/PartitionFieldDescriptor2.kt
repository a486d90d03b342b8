/*
 * Gives untyped read and write access to the _partition string of a NotificationPreferences
 * object.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlin.jvm.internal.p

class PartitionFieldDescriptor2(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The receiver must be NotificationPreferences, not FavouriteCrystal as in
     * PartitionFieldDescriptor; null writes throw at the !!.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as NotificationPreferences)._partition
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as NotificationPreferences)._partition = (value as String?)!!
    }

    /**
     * One instance, created when the class loads, pairs NotificationPreferences with _partition.
     */
    companion object {
        @JvmField
        val instance: PartitionFieldDescriptor2 = PartitionFieldDescriptor2(
            NotificationPreferences::class.java,
            "_partition",
            "get_partition()Ljava/lang/String;"
        )
    }
}
