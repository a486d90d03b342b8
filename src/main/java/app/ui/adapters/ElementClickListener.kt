/*
 * Click handler for a guide row that reports a choice to the adapter's onItemClick: the keys
 * earth_element and earth_planet map to fixed strings, and any other row reports its item's
 * resolved title.
 */
package app.ui.adapters

import android.view.View
import app.crystal.ui.GuideItemViewModel
import com.norlanor.norlanor.R

class ElementClickListener(private val key: String?, private val owner: GuidesAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val adapter = owner
        val context = adapter.context
        adapter.onItemClick(
            if (key == "earth_element") context.getString(R.string.element_earth) else
                if (key == "earth_planet") context.getString(R.string.earth_planet) else
                    (adapter.items[position] as GuideItemViewModel).title?.resolve(context)?.let { u8.g_2.d(it) }
        )
    }
}
