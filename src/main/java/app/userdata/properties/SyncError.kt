package app.userdata.properties

import android.content.Context
import app.common.StringResource

/**
 * An error text that is already a plain string (a message from a data source or a service), shown
 * where a StringResource is expected.
 */
class SyncError(val message: String) : StringResource(0) {
    override fun asString(context: Context): String = message

    override fun toString(): String = message
}
