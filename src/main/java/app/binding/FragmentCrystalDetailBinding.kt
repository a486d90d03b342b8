/*
 * Wraps the inflated crystal-detail layout so callers reach its 26 child views through typed
 * fields instead of looking each one up. inflate builds the view tree and hands its root to bind,
 * which resolves every id under that root once and passes the views to the private constructor;
 * getRoot returns the same root. A binding exists only when every listed view is present, because
 * bind throws on the first one it cannot find.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.norlanor.norlanor.R

/**
 * View binding of fragment_crystal_detail: the status and action buttons, the image pager, the
 * progress bar, the crystal's texts and its attribute icon grids.
 */
class FragmentCrystalDetailBinding private constructor(
    private val rootView: View,
    @JvmField val starButton: ImageButton,
    @JvmField val collectionButton: ImageButton,
    @JvmField val addButton: ImageButton,
    @JvmField val remButton: ImageButton,
    @JvmField val syncButton: ImageButton,
    @JvmField val shareButton: ImageButton,
    @JvmField val mapButton: ImageButton,
    @JvmField val galleryButton: ImageButton,
    @JvmField val careButton: ImageButton,
    @JvmField val backButton: ImageButton,
    @JvmField val backButtonTablet: ImageButton,
    @JvmField val upgradeButton: ImageButton,
    @JvmField val viewPagerCrystalDetail: ViewPager2,
    @JvmField val progressBarCrystalDetail: ProgressBar,
    @JvmField val crystalTitleTextView: TextView,
    @JvmField val crystalSubtitleTextView: TextView,
    @JvmField val crystalDescriptionTextView: TextView,
    @JvmField val recyclerProperties: RecyclerView,
    @JvmField val recyclerChakras: RecyclerView,
    @JvmField val recyclerZodiacs: RecyclerView,
    @JvmField val recyclerPlanets: RecyclerView,
    @JvmField val recyclerElements: RecyclerView,
    @JvmField val iconFirst: ImageView,
    @JvmField val iconSecond: ImageView,
    @JvmField val iconThird: ImageView,
    @JvmField val notesField: EditText
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCrystalDetailBinding {
            // Inflating with attachToParent false while still passing the parent lets the parent
            // supply layout params without adding the view; adding is done separately on the next
            // line.
            val root = inflater.inflate(R.layout.fragment_crystal_detail, parent, false)
            // With a null parent, attachToParent true does nothing and the root comes back
            // detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Works on any view tree that holds all 26 ids, not only one made by inflate.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentCrystalDetailBinding {
            // Each call's T is inferred from the constructor parameter it fills, and an absent id
            // throws with the resource name of that id.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments must follow the constructor's parameter order exactly; swapping two views
            // of the same type here would still compile but bind the wrong widgets.
            return FragmentCrystalDetailBinding(
                rootView,
                find(R.id.star_button), find(R.id.collection_button), find(R.id.add_button),
                find(R.id.rem_button), find(R.id.sync_button), find(R.id.share_button),
                find(R.id.map_button), find(R.id.gallery_button), find(R.id.care_button),
                find(R.id.backButton), find(R.id.back_button_tablet), find(R.id.upgrade_button),
                find(R.id.viewPagerCrystalDetail), find(R.id.progressBarCrystalDetail),
                find(R.id.crystalTitleTextView), find(R.id.crystalSubtitleTextView),
                find(R.id.crystalDescriptionTextView),
                find(R.id.recyclerProperties), find(R.id.recyclerChakras), find(R.id.recyclerZodiacs),
                find(R.id.recyclerPlanets), find(R.id.recyclerElements),
                find(R.id.iconFirst), find(R.id.iconSecond), find(R.id.iconThird), find(R.id.notesField)
            )
        }
    }
}
