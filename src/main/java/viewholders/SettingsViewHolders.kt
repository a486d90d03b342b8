/*
 * View-binding holders that cache each row's views once, so the adapter can bind them without
 * repeated lookups.
 */
package viewholders

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.databinding.ShowMoreListHeaderBinding
import com.norlanor.norlanor.databinding.ShowMoreListItemBinding

// Holders of SettingsAdapter's header and item rows.
class HeaderViewHolder(binding: ShowMoreListHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    val title: TextView = binding.title
}

class SettingsViewHolder(binding: ShowMoreListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Nullable: the binding allows a layout where icon is absent, so every use needs a null check.
     */
    val icon: ImageView? = binding.icon
    val title: TextView = binding.title
    val radioButton: RadioButton = binding.radioButton
    val description: TextView = binding.description
}
