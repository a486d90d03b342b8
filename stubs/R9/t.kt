// Plain declaration of a shrunk view sequence over an iterator of views (app/view/ViewTreeCollector yields a view group's children through it).
package R9

import android.view.View

class t(private val source: Iterator<*>) : Sequence<View> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<View> = source as Iterator<View>
}
