/*
 * Reads and writes the lastQuarterNotificationTime string of a NotificationPreferences object
 * through one shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import kotlin.jvm.internal.p

class LastQuarterFieldDescriptor(
    owner: java.lang.Class<*>,
    name: String,
    signature: String
) : p(
    owner,
    name,
    signature
) {
    /**
     * The receiver must be NotificationPreferences; the value is stored as given with no format
     * check, and null throws at the !!.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as NotificationPreferences).lastQuarterNotificationTime
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as NotificationPreferences).lastQuarterNotificationTime = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: LastQuarterFieldDescriptor = LastQuarterFieldDescriptor(
            NotificationPreferences::class.java,
            "lastQuarterNotificationTime",
            "getLastQuarterNotificationTime()Ljava/lang/String;"
        )
    }
}
