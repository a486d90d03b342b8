/*
 * Supplies a new, empty, insertion-ordered LinkedHashMap on each call.
 */
package app.http.request

import java.util.LinkedHashMap

object LinkedMapFactory : () -> LinkedHashMap<Any?, Any?> {
    override fun invoke(): LinkedHashMap<Any?, Any?> {
        return LinkedHashMap<Any?, Any?>()
    }
}
