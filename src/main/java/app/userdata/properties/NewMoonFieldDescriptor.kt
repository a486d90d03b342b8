/*
 * Reads and writes the newMoonNotificationTime string of a NotificationPreferences object for
 * callers that hold it as Any.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlin.jvm.internal.p

class NewMoonFieldDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Like its first-quarter, full-moon and last-quarter siblings, it stores the string as given;
     * null or non-String writes throw.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as NotificationPreferences).newMoonNotificationTime
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as NotificationPreferences).newMoonNotificationTime = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: NewMoonFieldDescriptor = NewMoonFieldDescriptor(
            NotificationPreferences::class.java,
            "newMoonNotificationTime",
            "getNewMoonNotificationTime()Ljava/lang/String;"
        )
    }
}
