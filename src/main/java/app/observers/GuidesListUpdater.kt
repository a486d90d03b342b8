package app.observers

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.crystal.ui.GuideItemViewModel
import app.ui.adapters.GuidesAdapter
import com.norlanor.norlanor.presentation.fragments.GuidesFragment

/**
 * Puts a guide page's cards into its adapter (kind 2) and scrolls to the card whose title is the
 * "startItem" argument, when one is given.
 */
class GuidesListUpdater(
    private val fragment: GuidesFragment,
    private val startItem: String?,
    private val adapter: GuidesAdapter,
    private val recyclerView: RecyclerView,
    private val kind: Int
) : (List<GuideItemViewModel>?) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(guides: List<GuideItemViewModel>?) {
        adapter.items = guides.orEmpty().toMutableList()
        adapter.notifyDataSetChanged()
        if (startItem != null) {
            val index = guides.orEmpty().indexOfFirst { it.title?.asString(fragment.requireContext()) == startItem }
            if (index >= 0) recyclerView.scrollToPosition(index)
        }
    }
}
