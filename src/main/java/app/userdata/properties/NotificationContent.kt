/*
 * Gives untyped get and set access to the content string of a Notification, sharing one instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlin.jvm.internal.p

class NotificationContent(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * A receiver that is not a Notification throws ClassCastException; a null value on write
     * throws at the !!.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as Notification).content
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as Notification).content = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: NotificationContent = NotificationContent(
            Notification::class.java,
            "content",
            "getContent()Ljava/lang/String;"
        )
    }
}
