/*
 * Reads and writes the date of a CalendarEvent, held as a String rather than a RealmInstant.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import kotlin.jvm.internal.p

class DateDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Writing a RealmInstant throws ClassCastException, since only a non-null String is accepted.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CalendarEvent).date
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CalendarEvent).date = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: DateDescriptor = DateDescriptor(
            CalendarEvent::class.java,
            "date",
            "getDate()Ljava/lang/String;"
        )
    }
}
