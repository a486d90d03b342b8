/*
 * Gives untyped get and set access to the _partition string of a CalendarEvent through one shared
 * instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import kotlin.jvm.internal.p

class PartitionDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * A receiver that is not a CalendarEvent throws ClassCastException; null writes throw at the
     * !!.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CalendarEvent)._partition
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CalendarEvent)._partition = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: PartitionDescriptor = PartitionDescriptor(
            CalendarEvent::class.java,
            "_partition",
            "get_partition()Ljava/lang/String;"
        )
    }
}
