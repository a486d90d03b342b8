/*
 * Reads and writes the moonPhase string of a CalendarEvent through one shared instance.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import kotlin.jvm.internal.p

class MoonPhaseDescriptor(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * A receiver of any other type throws ClassCastException; a null or non-String value on write
     * throws before moonPhase is set.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as CalendarEvent).moonPhase
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as CalendarEvent).moonPhase = (value as String?)!!
    }

    companion object {
        @JvmField
        val instance: MoonPhaseDescriptor = MoonPhaseDescriptor(
            CalendarEvent::class.java,
            "moonPhase",
            "getMoonPhase()Ljava/lang/String;"
        )
    }
}
