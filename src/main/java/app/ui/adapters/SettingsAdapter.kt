/*
 * Lists settings entries as header rows and item rows in a RecyclerView. getItemViewType decides
 * the row kind from the item's image id and selectionEnabled, and onCreateViewHolder inflates the
 * matching layout for it. onBindViewHolder fills in the icon, title, description and radio button.
 * Row taps go through ItemClickListener with the row position.
 */
package app.ui.adapters

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crystal.ui.MoreItemViewModel
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.ShowMoreListHeaderBinding
import com.norlanor.norlanor.databinding.ShowMoreListItemBinding
import viewholders.HeaderViewHolder
import viewholders.SettingsViewHolder

class SettingsAdapter(private val context: Application, val onItemClick: (Any?) -> Unit):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<MoreItemViewModel> = listOf()

    /**
     * When true, item rows show a radio button checked from the item's hidden flag, and items
     * without an image become item rows instead of headers. Both effects are read at bind and
     * view-type time, so changing the flag only shows after a rebind.
     */
    var selectionEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType != 0 -> {
                val binding = ShowMoreListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                SettingsViewHolder(binding)
            }
            else -> {
                HeaderViewHolder(ShowMoreListHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SettingsViewHolder) {
            items[position].imageResId?.let {
                holder.icon?.setImageResource(it)
            }
            // The version entry's title is built from a format resource with an argument, not from
            // its own string resource.
            if (items[position].nameStringResId == R.string.settings_version_number) {
                holder.title.text = context.getString(
                    2132017326,
                    "2.9.16"
                )
            } else {
                holder.title.text = context.getString(items[position].nameStringResId)
            }
            holder.itemView.setOnClickListener(ItemClickListener(
                this, position, 5
            ))
            // The tag stores the row position on the radio button, so the button can be matched
            // back to its item.
            holder.radioButton.tag = position
            val description = items[position].description?.resolve(context)
            holder.description.text = description
            if (selectionEnabled) {
                holder.radioButton.visibility = View.VISIBLE
                holder.radioButton.isChecked = items[position].hidden
            } else {
                // INVISIBLE keeps the button's layout space, unlike GONE, so rows keep the same
                // width whether or not selection is on.
                holder.radioButton.visibility = View.INVISIBLE
            }
        } else if (holder is HeaderViewHolder) {
            holder.title.text = context.getString(items[position].nameStringResId)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item with a null imageResId gives 0 (header) when selectionEnabled is false
        // and 1 when it is true. Any item with an image gives 1.
        return when(items[position].imageResId) {
            null -> if(items[position].imageResId == null && selectionEnabled) {
            itemType
        } else 0
            else -> itemType
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Set when the adapter is constructed, so it already holds 1 before getItemViewType first
     * reads it.
     */
    private val itemType = 1

}
