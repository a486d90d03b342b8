/*
 * Gives untyped read and write access to the _partition string of a Notification.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlin.jvm.internal.p

class NotificationPartition(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Writes reject null at the !!, unlike CustomCrystalPartition, which stores null.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as Notification)._partition
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as Notification)._partition = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: NotificationPartition = NotificationPartition(
            Notification::class.java,
            "_partition",
            "get_partition()Ljava/lang/String;"
        )
    }
}
