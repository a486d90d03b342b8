/*
 * View holders for the list adapters. The mixed-list holders declare lateinit views that the
 * adapter assigns after inflating. The guide holders copy theirs from a generated view binding
 * when constructed, so their views are ready at once.
 */
package app.ui.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.databinding.GuideElementBinding
import com.norlanor.norlanor.databinding.GuideHeaderBinding
import com.norlanor.norlanor.databinding.GuideItemBinding

// Holders of MixedListAdapter's kinds; the adapter fills their views after inflating.
class CrystalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Reading this before the adapter assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var image: ImageView
    lateinit var text: TextView
}

class ImageTapestryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
}

class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var text: TextView
}

/** A guides-hub card: image, name and the lock badge. */
class CollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var text: TextView
    lateinit var new: ImageView
}

class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var text: TextView
}

// Holders of GuidesAdapter's rows.
class GuideElementViewHolder(binding: GuideElementBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken from the binding once; only these views and its root are kept, not the binding itself.
     */
    val image: ImageView = binding.image
    val paceRadio: TextView = binding.paceRadio
    val guideDescription: TextView = binding.guideDescription
    val divider: View = binding.divider
}

/**
 * Same image, pace and divider views as GuideElementViewHolder, with header and content in place
 * of guideDescription.
 */
class GuideViewHolder(binding: GuideItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val image: ImageView = binding.image
    val paceRadio: TextView = binding.paceRadio
    val header: TextView = binding.header
    val content: TextView = binding.content
    val divider: View = binding.divider
}

/**
 * Unlike the two row holders, it has no divider.
 */
class GuideHeaderViewHolder(binding: GuideHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    val header: TextView = binding.header
    val image: ImageView = binding.image
    val content: TextView = binding.content
}
