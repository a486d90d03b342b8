/*
 * Supplies an empty migration list for any Context it is given.
 */
package app.datastore

import android.content.Context

object ContextLambda : (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
