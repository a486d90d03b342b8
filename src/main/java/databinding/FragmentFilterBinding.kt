/*
 * Binds the filter screen's layout to typed fields. inflate inflates fragment_filter without
 * attaching it, adds it to the parent only when asked, and then calls bind. bind looks up each
 * required child by id and builds the binding. A missing view throws instead of leaving a null
 * field, so the layout and this class must agree on all eight ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.norlanor.norlanor.R

/** View binding of fragment_filter: the five chip rows, the results label and the two buttons. */
class FragmentFilterBinding private constructor(
    private val rootView: View,
    @JvmField val recyclerChakrasFilter: RecyclerView,
    @JvmField val recyclerElementsFilter: RecyclerView,
    @JvmField val recyclerPlanetsFilter: RecyclerView,
    @JvmField val recyclerPropertiesFilter: RecyclerView,
    @JvmField val recyclerZodiacsFilter: RecyclerView,
    @JvmField val textFilterResults: TextView,
    @JvmField val applyButton: Button,
    @JvmField val filterButton: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFilterBinding {
            // Inflating with attachToParent false makes inflate return the layout's own root
            // rather than the parent, and bind needs that root as rootView.
            val root = inflater.inflate(R.layout.fragment_filter, parent, false)
            // With a null parent, attachToParent true adds nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentFilterBinding {
            // The exception names the missing view's resource entry, resolved through the root's
            // resources.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return FragmentFilterBinding(
                rootView,
                find(R.id.recyclerChakrasFilter),
                find(R.id.recyclerElementsFilter),
                find(R.id.recyclerPlanetsFilter),
                find(R.id.recyclerPropertiesFilter),
                find(R.id.recyclerZodiacsFilter),
                find(R.id.textFilterResults),
                find(R.id.applyButton),
                find(R.id.filterButton)
            )
        }
    }
}
