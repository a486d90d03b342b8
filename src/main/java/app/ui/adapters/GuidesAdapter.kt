/*
 * Fills a guide list whose layout is chosen once per adapter by the category's ordinal, and whose
 * first row can differ from the rest. getItemViewType only separates position 0 from later rows.
 * onCreateViewHolder turns that split plus the category into a holder kind. onBindViewHolder then
 * branches on the holder's class to fill text, icon and divider. Clicks go back to the caller
 * through onItemClick, via ElementClickListener for element rows and ItemClickListener for guide
 * rows, while header rows get no listener.
 */
package app.ui.adapters

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.databinding.GuideElementBinding
import com.norlanor.norlanor.databinding.GuideHeaderBinding
import com.norlanor.norlanor.databinding.GuideItemBinding
import app.crystal.ui.GuideItemViewModel
import app.crystals.Category
import app.presentation.handlers.GuidesFragmentCallback as GuideClickHandler
import app.ui.holders.GuideElementViewHolder
import app.ui.holders.GuideHeaderViewHolder
import app.ui.holders.GuideViewHolder
import java.util.Locale

class GuidesAdapter(
    application: Application,
    private val type: Category,
    val onItemClick: GuideClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The application context, which the click listeners also use to resolve strings and titles.
     */
    val context: Context = application

    /**
     * The listeners read this list at the position captured when the row was bound, so rows must
     * be rebound whenever the list changes.
     */
    var items: MutableList<Any> = mutableListOf()

    /**
     * The view type shared by every row after the first.
     */
    private val itemViewType = 1

    override fun getItemCount(): Int = items.size

    /**
     * The viewType argument i is 0 only for position 0. For example, ordinal 2 gives a
     * GuideHeaderViewHolder for row 0 and GuideViewHolders with the header hidden for the rest,
     * while ordinal 1 uses element rows throughout. An ordinal above 5 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder = when (type.ordinal) {
        0 -> createHeader(parent, i)
        1 -> GuideElementViewHolder(GuideElementBinding.inflate(LayoutInflater.from(parent.context), parent))
        2 -> createHeaderOrGuide(parent, i)
        3 -> createSimple(parent, i)
        4, 5 -> createPlain(parent, i)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * With only two view types, RecyclerView never reuses a first-row holder for a later row or
     * the reverse.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else itemViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assigned by the element and guide branches; the other branches return before it is used.
        var onClickListener: View.OnClickListener? = null
        when {
            holder is GuideElementViewHolder -> {
                val imgAlias = (items[position] as GuideItemViewModel).titleIconName

                // getIdentifier looks the alias up among this package's drawables and returns 0
                // when none matches.
                val imgResourceId =
                    context.resources.getIdentifier(
                        imgAlias,
                        "drawable",
                        context.packageName
                    )

                with(holder as GuideElementViewHolder) {
                    image.setImageResource(imgResourceId)
                    paceRadio.text = (items[position] as GuideItemViewModel).title?.resolve(context)?.uppercase(Locale.ROOT)
                    guideDescription.text = (items[position] as GuideItemViewModel).description?.resolve(context)
                    // Element rows show the divider only under the last row, the reverse of guide
                    // rows below.
                    if (position == items.size - 1) {
                        divider.visibility = View.VISIBLE
                    } else {
                        divider.visibility = View.GONE
                    }
                    // The alias doubles as the click key, so the aliases earth_element and
                    // earth_planet report fixed strings instead of the title.
                    onClickListener = ElementClickListener(imgAlias, this@GuidesAdapter, position)
                }
            }
            holder is GuideViewHolder -> {
                val imgAlias = (items[position] as GuideItemViewModel).titleIconName

                val imgResourceId =
                    context.resources.getIdentifier(
                        imgAlias,
                        "drawable",
                        context.packageName
                    )

                with(holder as GuideViewHolder) {
                    image.setImageResource(imgResourceId)
                    paceRadio.text = (items[position] as GuideItemViewModel).title?.resolve(context)?.uppercase(Locale.ROOT)
                    header.text = (items[position] as GuideItemViewModel).callToAction?.resolve(context)
                    content.text = (items[position] as GuideItemViewModel).description?.resolve(context)
                    // Only the last row hides the divider here, and both branches are set
                    // because holders are recycled.
                    if (position == items.size - 1) {
                        divider.visibility = View.GONE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                }

                // Crystal-care guide rows are made unclickable and return before a listener is
                // attached.
                if (type == Category.CRYSTAL_CARE) {
                    holder.itemView.isClickable = false
                    return
                } else {
                    // Kind 3 makes ItemClickListener cast the owner back to GuidesAdapter and
                    // report the row's resolved title.
                    onClickListener = ItemClickListener(this, position, 3)
                }
            }
            holder is GuideHeaderViewHolder -> {
                with(holder as GuideHeaderViewHolder) {
                    header.text = (items[position] as GuideItemViewModel).description?.resolve(context)
                    val imgAlias = (items[position] as GuideItemViewModel).titleIconName

                    // With a null alias the image is left as the holder last showed it.
                    if (imgAlias != null) {
                        val imgResourceId =
                            context.resources.getIdentifier(
                                imgAlias,
                                "drawable",
                                context.packageName
                            )
                        image.setImageResource(imgResourceId)
                    }
                }
                // Header rows never get a click listener.
                return
            }
            else -> return
        }
        // Reached only by element rows and clickable guide rows; setting it on every bind replaces
        // the listener left from the holder's earlier position.
        holder.itemView.setOnClickListener(onClickListener)
    }

    /**
     * Used for ordinal 0: the first row hides its title and header line, and later rows show the
     * header.
     */
    private fun createHeader(parent: ViewGroup, i: Int): RecyclerView.ViewHolder =
        GuideViewHolder(GuideItemBinding.inflate(LayoutInflater.from(parent.context), parent)).apply {
            if (i == 0) {
                paceRadio.visibility = View.GONE
                header.visibility = View.GONE
            } else
                header.visibility = View.VISIBLE
        }

    private fun createHeaderOrGuide(parent: ViewGroup, i: Int): RecyclerView.ViewHolder = if (i == 0) {
        GuideHeaderViewHolder(GuideHeaderBinding.inflate(LayoutInflater.from(parent.context), parent))
    } else {
        GuideViewHolder(GuideItemBinding.inflate(LayoutInflater.from(parent.context), parent)).apply {
            header.visibility = View.GONE
        }
    }

    /**
     * Used for ordinal 3: row 0 matches createHeader, but later rows decide header visibility
     * once, when the holder is created, from the default locale at that moment.
     */
    private fun createSimple(parent: ViewGroup, i: Int): RecyclerView.ViewHolder = if (i == 0) {
        GuideViewHolder(GuideItemBinding.inflate(LayoutInflater.from(parent.context), parent)).apply {
            paceRadio.visibility = View.GONE
            header.visibility = View.GONE
        }
    } else {
        val binding = GuideItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The header line is only shown for English
        GuideViewHolder(binding).header.visibility =
            if (Locale.getDefault().language.equals("en")) View.VISIBLE else View.GONE
        // This second holder wraps the same binding, so the visibility just set on it carries
        // over.
        GuideViewHolder(binding)
    }

    /**
     * Used for ordinals 4 and 5: a text-only header for row 0, then element rows.
     */
    private fun createPlain(parent: ViewGroup, i: Int): RecyclerView.ViewHolder = if (i == 0) {
        GuideHeaderViewHolder(GuideHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)).apply {
            image.visibility = View.GONE
            content.visibility = View.GONE
        }
    } else {
        GuideElementViewHolder(GuideElementBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
