package viewholders

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.databinding.ListItemCrystalBinding

/** A catalogue card of CrystalCollectionAdapter: picture, name and info button. */
class CrystalItemViewHolder(binding: ListItemCrystalBinding) : RecyclerView.ViewHolder(binding.root) {
    val image: ImageView = binding.image
    val title: TextView = binding.title
    val infoButton: ImageButton = binding.infoButton
}
