/*
 * Reads and writes the RealmInstant date of a Notification through untyped arguments and one
 * shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.Notification
import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.p

class NotificationDate(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * DateDescriptor handles a String date on CalendarEvent, but this one expects a RealmInstant;
     * any other value throws ClassCastException.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as Notification).date
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as Notification).date = (value as RealmInstant?)!!
    }

    companion object {
        @JvmField
        val instance: NotificationDate = NotificationDate(
            Notification::class.java,
            "date",
            "getDate()Lio/realm/kotlin/types/RealmInstant;"
        )
    }
}
