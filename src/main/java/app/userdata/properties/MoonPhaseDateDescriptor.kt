/*
 * Reads and writes the RealmInstant moonPhaseDate of a CalendarEvent through untyped arguments and
 * one shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.p

class MoonPhaseDateDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * The value comes back as Any?; a write accepts only a non-null RealmInstant, so a String date
     * throws ClassCastException.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CalendarEvent).moonPhaseDate
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CalendarEvent).moonPhaseDate = (value as RealmInstant?)!!
    }

    companion object {
        @JvmField
        val instance: MoonPhaseDateDescriptor = MoonPhaseDateDescriptor(
            CalendarEvent::class.java,
            "moonPhaseDate",
            "getMoonPhaseDate()Lio/realm/kotlin/types/RealmInstant;"
        )
    }
}
