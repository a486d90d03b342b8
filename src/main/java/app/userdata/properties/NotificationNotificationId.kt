/*
 * Reads and writes the Int notificationId of a Notification, taking any Number on write.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlin.jvm.internal.p

class NotificationNotificationId(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Reads yield a boxed Int; writes call toInt(), so 7L stores 7, 7.8 stores 7, and a null value
     * fails the cast to Number.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as Notification).notificationId
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as Notification).notificationId = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val instance: NotificationNotificationId = NotificationNotificationId(
            Notification::class.java,
            "notificationId",
            "getNotificationId()I"
        )
    }
}
