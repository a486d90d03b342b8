package app.common

import android.content.Context
import androidx.annotation.StringRes

/**
 * A text for the UI given as a string resource with its format arguments, resolved against a
 * Context when shown.
 */
open class StringResource(@StringRes val resId: Int, vararg val args: Any) {
    open fun asString(context: Context): String = context.getString(resId, *args)

    /** The adapters' name for [asString]. */
    fun resolve(context: Context): String = asString(context)
}
