/*
 * Exposes the channelId string of a Notification for untyped reads and writes, through one static
 * instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlin.jvm.internal.p

class NotificationChannelId(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The receiver must be a Notification; a value that is null or not a String throws before
     * channelId is set.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as Notification).channelId
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as Notification).channelId = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: NotificationChannelId = NotificationChannelId(
            Notification::class.java,
            "channelId",
            "getChannelId()Ljava/lang/String;"
        )
    }
}
