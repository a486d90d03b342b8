package resource

import android.content.Context
import app.common.StringResource

/** A UI text given as plain text (e.g. a custom crystal's name) rather than a resource. */
class DynamicText(val text: String) : StringResource(0) {
    override fun asString(context: Context): String = text
}
