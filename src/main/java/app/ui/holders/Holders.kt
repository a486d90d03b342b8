package app.ui.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView

/** A crystal card (card_crystal): image and name. */
class CrystalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var text: TextView
}

/** A page of the detail image pager (image_tapestry_item). */
class ImageTapestryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ShapeableImageView
}

/** A filter chip (crystal_category_item): icon and label. */
class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var text: TextView
}

/** A guide hub card (card_guide): image, name and lock badge. */
class CollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var text: TextView
    lateinit var new: ImageView
}

/** An attribute icon with its name (icon_and_name_item). */
class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var image: ImageView
    lateinit var text: TextView
}
