package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binding of a layout with three named children, built by the fragment after it has looked
 * them up (fragment_crystal_collection: grid, filter button, empty label).
 */
class CalendarDependencies(
    private val rootView: View,
    val firstChild: View,
    val secondChild: View,
    val thirdChild: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
