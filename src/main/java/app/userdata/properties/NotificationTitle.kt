/*
 * Reads and writes the title string of a Notification through untyped arguments.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.Notification
import kotlin.jvm.internal.p

class NotificationTitle(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    override fun get(receiver: Any): Any? {
        return (receiver as Notification).title
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as Notification).title = (value as String?)!!
    }

    /**
     * The companion ties the instance to Notification, the name title and its String getter
     * signature, and creates it once when the class loads.
     */
    companion object {
        @JvmField
        val instance: NotificationTitle = NotificationTitle(
            Notification::class.java,
            "title",
            "getTitle()Ljava/lang/String;"
        )
    }
}
