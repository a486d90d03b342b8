/*
 * Reads and writes the isAnonymous flag of a NorlanorUser by casting an untyped receiver, with
 * one shared instance for all callers.
 */
package app.userdata.properties

import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import kotlin.jvm.internal.p

class NorlanorUserIsAnonymous(owner: java.lang.Class<*>, name: String, signature: String) :
    p(
        owner,
        name,
        signature
    ) {
    /**
     * Casts the receiver first, so any other type throws ClassCastException; the Boolean comes
     * back boxed as Any?.
     */
    override fun get(receiver: Any): Any? {
        return (receiver as NorlanorUser).isAnonymous
    }

    // Writes the referenced property.
    override fun g(receiver: Any, value: Any?) {
        (receiver as NorlanorUser).isAnonymous = (value as Boolean?)!!
    }

    companion object {
        @JvmField
        val instance: NorlanorUserIsAnonymous = NorlanorUserIsAnonymous(
            NorlanorUser::class.java,
            "isAnonymous",
            "isAnonymous()Z"
        )
    }
}
