/*
 * Shared click listener that casts its owning adapter according to kind and passes the clicked
 * row's value to that adapter's onItemClick. Kinds 0 and 1 pass the whole item, 2 a filter's uuid,
 * 3 a guide's resolved title, and 4 an icon name. Any other kind passes a settings row's string
 * resource id.
 */
package app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.crystal.ui.FilterItemViewModel
import app.crystal.ui.GuideItemViewModel
import app.crystal.ui.IconItemViewModel
import app.crystal.ui.MoreItemViewModel as SettingsItem

class ItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = owner as MixedListAdapter
                adapter.onItemClick(adapter.items[position])
            }
            1 -> {
                val adapter = owner as MixedListAdapter
                adapter.onItemClick(adapter.items[position])
            }
            2 -> {
                val adapter = owner as MixedListAdapter
                adapter.onItemClick((adapter.items[position] as FilterItemViewModel).uuid)
            }
            3 -> {
                val adapter = owner as GuidesAdapter
                adapter.onItemClick(
                    (adapter.items[position] as GuideItemViewModel).title?.resolve(adapter.context)?.let { u8.g_2.d(it) }
                )
            }
            4 -> {
                val adapter = owner as MixedListAdapter
                adapter.onItemClick((adapter.items[position] as IconItemViewModel).iconName)
            }
            else -> {
                val adapter = owner as SettingsAdapter
                adapter.onItemClick((adapter.items[position] as SettingsItem).nameStringResId)
            }
        }
    }
}
