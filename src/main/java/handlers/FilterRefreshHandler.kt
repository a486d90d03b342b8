package handlers

import android.annotation.SuppressLint
import android.widget.TextView
import app.crystal.ui.MoreItemViewModel
import app.ui.adapters.SettingsAdapter
import com.norlanor.norlanor.presentation.fragments.GuidesFragment
import androidx.fragment.app.Fragment
import com.norlanor.norlanor.presentation.viewmodels.MoreType

/**
 * List observers of two screens; kind picks the role: 3 shows a guide page's heading once its cards
 * arrive (target: the activity's title view, owner: GuidesFragment), 4 hands the More items to the
 * settings adapter (target: SettingsAdapter, owner: MoreFragment, whose "type"
 * argument tells the list).
 */
class FilterRefreshHandler(private val kind: Int, private val target: Any?, private val owner: Any) : (Any?) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> {
                val fragment = owner as GuidesFragment
                fragment.viewModel.title.value?.let { (target as TextView?)?.text = fragment.getString(it) }
            }
            else -> {
                val adapter = target as SettingsAdapter
                val type = (owner as Fragment).arguments?.getSerializable("type") as MoreType?
                // The offset lists show which offset is chosen (the item's hidden flag) with radio buttons.
                adapter.selectionEnabled = type == MoreType.DEFAULT_NOTIFICATION || type == MoreType.CUSTOM_NOTIFICATION
                @Suppress("UNCHECKED_CAST")
                adapter.items = (value as List<MoreItemViewModel>?) ?: emptyList()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
