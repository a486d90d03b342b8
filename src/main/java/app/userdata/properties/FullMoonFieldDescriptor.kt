/*
 * Reads and writes the fullMoonNotificationTime string of a NotificationPreferences object for
 * callers that hold it as Any.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlin.jvm.internal.p

class FullMoonFieldDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The string is stored unchanged, with no format check here; a null or non-String value throws
     * on write.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as NotificationPreferences).fullMoonNotificationTime
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as NotificationPreferences).fullMoonNotificationTime = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: FullMoonFieldDescriptor = FullMoonFieldDescriptor(
            NotificationPreferences::class.java,
            "fullMoonNotificationTime",
            "getFullMoonNotificationTime()Ljava/lang/String;"
        )
    }
}
