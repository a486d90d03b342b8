/*
 * Shows crystal items in a RecyclerView, each row with an image, a resolved name and two click
 * targets. setItems sorts the list and replaces it whole. onBindViewHolder picks the image source
 * by the item's view-model type: either a bundled drawable or a Glide load from a storage
 * reference built from a path. Taps on the row and on its info button go through
 * CollectionItemClickListener back to the onItemClick and onInfoClick callbacks, keyed by
 * crystalId.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.crystal.ui.CrystalItemViewModel
import app.crystal.ui.FilterableCustomCrystalCollectionItemViewModel
import app.crystal.ui.FilterableOriginalCrystalCollectionItemViewModel
import app.crystal.ui.OriginalCrystalCollectionItemViewModel
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.ListItemCrystalBinding
import com.bumptech.glide.Glide as GlideApp
import datasource.GsonConverterAdapter as FirebaseProvider
import viewholders.CrystalItemViewHolder

class CrystalCollectionAdapter(
    private val context: Application,
    val onItemClick: (String) -> Unit,
    val onInfoClick: (String) -> Unit
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept in the order set by setItems, and positions given to onBindViewHolder and updateItem
     * index into this list.
     */
    private var items: List<CrystalItemViewModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CrystalItemViewHolder(ListItemCrystalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CrystalItemViewHolder
        val itemViewModel = items[position]
        holder.image.setPadding(0, 0, 0, 0)
        // Clearing cancels any Glide request still pending for this recycled holder, so an image
        // meant for an earlier item cannot land here after the new one is set.
        GlideApp.with(context).clear(holder.image)
        // Items of any other CrystalItemViewModel type get no image set by this when.
        when(itemViewModel) {
            is OriginalCrystalCollectionItemViewModel -> {
                if (itemViewModel.customImagePath == null) {
                    holder.image.setImageResource(itemViewModel.crystalImageResId)
                } else {
                    loadImage(holder, itemViewModel.customImagePath!!)
                }
            }
            is FilterableOriginalCrystalCollectionItemViewModel -> {
                if (itemViewModel.customImagePath == null) {
                    holder.image.setImageResource(itemViewModel.crystalImageResId)
                } else {
                    loadImage(holder, itemViewModel.customImagePath!!)
                }
            }
            is FilterableCustomCrystalCollectionItemViewModel -> {
                // Custom crystals with no image path fall back to the crystal_second drawable,
                // while the original types fall back to their own crystalImageResId.
                if (itemViewModel.crystalImagePath == null) {
                    holder.image.setImageResource(R.drawable.crystal_second)
                } else {
                    loadImage(holder, itemViewModel.crystalImagePath!!)
                }
            }
        }
        holder.title.text = itemViewModel.crystalName.resolve(context)
        // The row tap uses mode 0 and so calls onItemClick. The info button uses mode 1 and so
        // calls onInfoClick. Both pass this item's crystalId.
        holder.itemView.setOnClickListener(CollectionItemClickListener(
            this, itemViewModel, 0))
        holder.infoButton.setOnClickListener(CollectionItemClickListener(
            this, itemViewModel, 1))
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(crystalCollectionItemViewModels: List<CrystalItemViewModel>) {
        // Sorting happens once per setItems call, and updateItem searches this sorted list, so its
        // index matches the row on screen.
        items = crystalCollectionItemViewModels.sortedWith(SortComparator(this, 2))
        notifyDataSetChanged()
    }

    // Refreshes only the row of the given crystal, if it is in the list
    fun updateItem(crystalId: String) {
        // An absent crystalId gives -1 and sends no notification. With duplicate ids, only the
        // first match is refreshed.
        val index = items.indexOfFirst { it.crystalId == crystalId }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    private fun loadImage(holder: CrystalItemViewHolder, imagePath: String) {
        // A new FirebaseProvider is created on every load. The path is turned into a storage
        // reference, which Glide then loads into the image view.
        val storage = FirebaseProvider().storage
        val reference = storage.getReference(imagePath)
        // Padding is added only for remotely loaded images; each bind resets it first, so a
        // recycled holder later given a drawable does not keep it.
        holder.image.setPadding(20,20,20,20)
        GlideApp.with(context)
            .load(reference)
            .into(holder.image)
    }

}
