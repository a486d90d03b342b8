/*
 * Reads and writes the firstQuarterNotificationTime string of a NotificationPreferences object
 * through untyped arguments and one shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlin.jvm.internal.p

class FirstQuarterFieldDescriptor(
    owner: java.lang.Class<*>,
    name: String,
    signature: String
) : p(
    owner,
    name,
    signature
) {
    /**
     * The value is stored as given; nothing here checks its format, only that it is a non-null
     * String.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as NotificationPreferences).firstQuarterNotificationTime
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as NotificationPreferences).firstQuarterNotificationTime = (value as String?)!!
    }

    /**
     * The instance is created once when the class loads.
     */
    companion object {
        @JvmField
        val instance: FirstQuarterFieldDescriptor = FirstQuarterFieldDescriptor(
            NotificationPreferences::class.java,
            "firstQuarterNotificationTime",
            "getFirstQuarterNotificationTime()Ljava/lang/String;"
        )
    }
}
