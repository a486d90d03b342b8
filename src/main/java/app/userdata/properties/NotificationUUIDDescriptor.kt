/*
 * Reads and writes the notificationUUID string held on a CalendarEvent, not a Notification,
 * through one shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import kotlin.jvm.internal.p

class NotificationUUIDDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Receivers must be CalendarEvent objects, so passing a Notification throws
     * ClassCastException; a null value on write throws at the !!.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CalendarEvent).notificationUUID
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CalendarEvent).notificationUUID = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: NotificationUUIDDescriptor = NotificationUUIDDescriptor(
            CalendarEvent::class.java,
            "notificationUUID",
            "getNotificationUUID()Ljava/lang/String;"
        )
    }
}
