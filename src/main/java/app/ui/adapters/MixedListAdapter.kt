/*
 * Drives one of five row layouts for a RecyclerView, fixed per instance by the kind chosen through
 * the constructor: crystal tiles, image tapestry pages, filter chips, guide collections or icon
 * rows. onCreateViewHolder inflates that layout and wires its child views into the holder.
 * onBindViewHolder casts items[position] to the matching item type and fills it. Most rows get an
 * ItemClickListener whose kind tells it what value to pass to onItemClick. The list is replaced
 * whole through setItems and its wrappers, each of which redraws every row.
 */
package app.ui.adapters

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewbinding.ViewBindings
import app.binding.ImageAndLabelBinding
import app.binding.TwoImageBinding
import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.GuideCollectionItemViewModel
import app.crystal.ui.CountHeaderItem
import app.crystal.ui.OriginalCrystalCollectionItemViewModel
import app.crystal.ui.FilterItemViewModel
import app.crystal.ui.IconItemViewModel
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystal.ui.StableIdItem
import app.crystal.ui.UnSavedCustomCrystalPagerItemViewModel
import app.ui.holders.CollectionViewHolder
import app.ui.holders.CrystalViewHolder
import app.ui.holders.FilterViewHolder
import app.ui.holders.IconViewHolder
import app.ui.holders.ImageTapestryViewHolder
import com.bumptech.glide.Glide
import com.norlanor.norlanor.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.util.Locale

/**
 * The primary constructor is private, so callers choose a row kind only through the secondary
 * constructors. Because getItemViewType is not overridden, every row reports the same view type,
 * and the layout rests on this.viewType alone.
 */
class MixedListAdapter private constructor(
    val context: Context,
    val onItemClick: (Any?) -> Any?,
    private val viewType: Int,
    var items: List<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kind 0 builds crystal tiles and starts with no items.
     */
    constructor(application: Application, onItemClick: (Any?) -> Any?) :
        this(application, onItemClick, 0, emptyList())

    // The extra byte only tells this constructor apart; this kind starts with a mutable list
    constructor(application: Application, onItemClick: (Any?) -> Any?, marker: Byte) :
        this(application, onItemClick, 3, ArrayList())

    /**
     * The caller names the kind: 0 crystal tiles, 1 tapestry, 2 filter chips, 3 collections, and
     * any other value icon rows. A handler returning Unit fits the (Any?) -> Any? property because
     * Unit is an Any.
     */
    constructor(application: Application, onItemClick: (Any?) -> Unit, viewType: Int) :
        this(application, onItemClick, viewType, emptyList())

    /**
     * Takes any Context and always builds filter chips (kind 2).
     */
    constructor(context: Context, onItemClick: (Any?) -> Unit) :
        this(context, onItemClick, 2, emptyList())

    /**
     * Ignores the viewType argument, which is always the default type here, and inflates by
     * this.viewType instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val itemBinding = ImageAndLabelBinding.inflate(inflater, parent, false)
                CrystalViewHolder(itemBinding.root).apply {
                    this.image = itemBinding.crystalImage
                    this.text = itemBinding.crystalName
                }
            }
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.image_tapestry_item, parent, false)
                // Looks the child up by id inside the inflated layout and throws
                // NullPointerException naming the resource when it is missing.
                val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.image)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.image)))
                // The root is cast to ConstraintLayout, so a different root type in the layout
                // would throw ClassCastException.
                val binding = view as ConstraintLayout
                ImageTapestryViewHolder(binding).apply {
                    this.image = imageView
                }
            }
            2 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.crystal_category_item, parent, false)
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon)))
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.label)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.label)))
                val binding = view as ConstraintLayout
                FilterViewHolder(binding).apply {
                    this.image = imageView
                    this.text = textView
                }
            }
            // Collection tiles carry a third view, new, which holds the lock key.
            3 -> {
                val inflater = LayoutInflater.from(parent.context)
                val itemBinding = TwoImageBinding.inflate(inflater, parent, false)
                CollectionViewHolder(itemBinding.root).apply {
                    this.image = itemBinding.imageGuideCollection
                    this.text = itemBinding.textGuideName
                    this.new = itemBinding.imageGuideLockKey
                }
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.icon_and_name_item, parent, false)
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362228)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362228)))
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.text)))
                val binding = view as ConstraintLayout
                IconViewHolder(binding).apply {
                    this.image = imageView
                    this.text = textView
                }
            }
        }
    }

    /**
     * Binding branches on the same per-instance kind. Kinds 0, 1 and 3 skip binding when the
     * holder has another class, while kind 2 and icon rows cast directly and throw on a mismatch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                if (holder is CrystalViewHolder) {
                    val item = items[position] as app.crystal.ui.CrystalItemViewModel
                    holder.image.setImageResource(item.crystalImageResId)
                    holder.text.text = item.crystalName.resolve(context)

                    // The listener captures position and reads items at that index when tapped;
                    // kinds 0 and 1 pass the whole item.
                    holder.itemView.setOnClickListener(
                        ItemClickListener(
                            this,
                            position,
                            0
                        )
                    )

                }
            }
            1 -> {
                if (holder is ImageTapestryViewHolder) {
                    val imageTapestry = items[position] as StableIdItem
                    // Cancels any Glide load still aimed at this recycled view, so a late stored
                    // image cannot overwrite the resource or URI set below.
                    Glide.with(context).clear(holder.image)

                    // Other StableIdItem types leave the image empty after the clear above.
                    when (imageTapestry) {
                        is CountHeaderItem -> {
                            holder.image.setImageResource(imageTapestry.imageRes)
                        }
                        is AddImageButtonItem -> {
                            holder.image.setImageResource(imageTapestry.iconRes)
                        }
                        is UnSavedCustomCrystalPagerItemViewModel -> {
                            holder.image.setImageURI(Uri.parse(imageTapestry.imageURIString))
                        }
                        is SavedCustomCrystalPagerItemViewModel -> {
                            // The spinning ring is shown as the placeholder until the stored image
                            // arrives.
                            val circularProgressDrawable = CircularProgressDrawable(context).apply {
                                centerRadius = 48.0f
                                strokeWidth = 10.0f
                                setColorSchemeColors(context.getColor(R.color.crystal_standard_dark))
                                start()
                            }

                            // imageURIString is used as a path under the default storage bucket's
                            // root reference.
                            val reference = Firebase.storage
                                .reference
                                .child(imageTapestry.imageURIString)
                            Glide.with(context)
                                .load(reference)
                                .placeholder(circularProgressDrawable)
                                .into(holder.image)
                        }
                    }


                    holder.itemView.setOnClickListener(
                        ItemClickListener(
                            this,
                            position,
                            1
                        )
                    )
                }
            }
            2 -> {
                with(holder as FilterViewHolder) {
                    val item = items[position] as FilterItemViewModel

                    // Selected filters show their coloured icon and unselected ones the grey
                    // variant.
                    val selectedIconResId = if(item.selected)
                        item.iconDrawableResId
                    else
                        item.greyIconDrawableResId
                    image.setImageResource(selectedIconResId)
                    // Uppercased with the default locale, so letter case follows the device
                    // language.
                    text.text = item.name.resolve(context).uppercase(Locale.getDefault())
                    holder.itemView.setOnClickListener(
                        ItemClickListener(
                            this@MixedListAdapter,
                            position,
                            2
                        )
                    )
                }
            }
            3 -> {
                if (holder is CollectionViewHolder) {
                    with(items[position] as GuideCollectionItemViewModel) {
                        // A null image id leaves whatever image the recycled holder last showed.
                        // Likewise, a null name id leaves the old text and click listener in
                        // place.
                        imageResId?.let {
                            holder.image.setImageResource(it)
                        }
                        nameStringResId?.let {
                            val categoryName = context.getString(it)
                            holder.text.text = categoryName
                            // The click carries the resolved category name to ChoiceClickListener
                            // with kind 0, not a position.
                            holder.itemView.setOnClickListener(ChoiceClickListener(0, this@MixedListAdapter, categoryName))
                        }
                        // The lock key is visible only for locked collections.
                        if (!locked) {
                            holder.new.visibility = View.GONE
                        } else {
                            holder.new.visibility = View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                with(holder as IconViewHolder) {
                    val item = items[position] as IconItemViewModel
                    image.setImageResource(item.iconDrawableResId)
                    text.text = item.iconName.resolve(context).uppercase(Locale.getDefault())
                    // Kind 4 makes the listener report the item's iconName.
                    holder.itemView.setOnClickListener(
                        ItemClickListener(
                            this@MixedListAdapter,
                            position,
                            4
                        )
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * With sort true, the list is ordered by each FilterItemViewModel's name string through
     * SortComparator kind 0. For example, Quartz, Amber, Jade become Amber, Jade, Quartz. Any
     * other item type makes that comparator throw ClassCastException. sortedWith returns a new
     * list, while sort false keeps the caller's own list as items.
     */
    fun setItems(filterItemViewModels: List<Any?>, sort: Boolean) {
        items = if (sort) {
            filterItemViewModels.sortedWith(SortComparator(this, 0))
        } else {
            filterItemViewModels
        }

        // Redraws all rows, since no per-item change is computed.
        notifyDataSetChanged()
    }


    /** The catalogue's list (a plain list here, no paging). */
    fun submitData(list: List<Any?>) = setItems(list, false)

    /** A filter row's chips, in the view model's order. */
    fun submitList(list: List<Any?>) = setItems(list, false)

    /** The detail pager's pages. */
    fun updateItems(list: List<Any?>) = setItems(list, false)

    /** Redraws every row after [items] was replaced. */
    fun d() = notifyDataSetChanged()
}
