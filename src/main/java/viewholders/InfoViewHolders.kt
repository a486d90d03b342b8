package viewholders

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.databinding.ListItemImageBinding
import com.norlanor.norlanor.databinding.ListItemInfoBinding

/** A page with a picture, a title and a text. */
class InfoViewHolder(binding: ListItemInfoBinding) : RecyclerView.ViewHolder(binding.root) {
    val icon: ImageView = binding.icon
    val title: TextView = binding.title
    val description: TextView = binding.description
}

/** A page with only a picture. */
class ImageViewHolder(binding: ListItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
    val image: ImageView = binding.image
}
