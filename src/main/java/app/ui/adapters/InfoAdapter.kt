/*
 * Feeds a RecyclerView either onboarding info rows or image rows, fixed by the constructor used.
 * The no-argument constructor sets mode 0 and leaves items null, so items must be assigned before
 * the RecyclerView asks for the count. The two-argument constructor sets mode 1 and the items
 * together. Every row uses the same layout for a given mode, and binding applies only the resource
 * ids that are non-null.
 */
package app.ui.adapters

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crystal.ui.ImageItemViewModel
import onboarding.OnboardingPage
import com.norlanor.norlanor.databinding.ListItemImageBinding
import com.norlanor.norlanor.databinding.ListItemInfoBinding
import viewholders.ImageViewHolder
import viewholders.InfoViewHolder

class InfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: info rows, 1: image rows
    private val mode: Int

    /**
     * Elements are cast according to mode: OnboardingPage in mode 0 and ImageItemViewModel in mode
     * 1. Any other element type throws ClassCastException when its row is bound.
     */
    var items: List<Any>? = null

    constructor() {
        mode = 0
    }

    constructor(application: Application, items: List<Any>) {
        mode = 1
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(mode) {
            0 -> InfoViewHolder(ListItemInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
            else -> ImageViewHolder(ListItemImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            // bind info type
            0 -> {
                if (holder is InfoViewHolder) {
                    // A null icon, title or description id is skipped, so that view keeps whatever
                    // content it already had.
                    val iconRes = (items!![position] as OnboardingPage).image
                    if (iconRes != null) {
                        holder.icon.setImageResource(iconRes)
                    }
                    val titleRes = (items!![position] as OnboardingPage).title
                    if (titleRes != null) {
                        holder.title.setText(titleRes)
                    }
                    val descriptionRes =
                        (items!![position] as OnboardingPage).content
                    if (descriptionRes != null) {
                        holder.description.setText(descriptionRes)
                    }
                }
            }
            // bind image type
            else -> {
                if (holder is ImageViewHolder) {
                    // As in mode 0, a null image id leaves the holder's current image in place.
                    val image = (items!![position] as ImageItemViewModel).imageResId
                    if (image != null) {
                        holder.image.setImageResource(image)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items!!.size
}
