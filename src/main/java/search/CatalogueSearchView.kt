package search

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SearchView

/**
 * The catalogue's search field in the action bar: a plain (not collapsible) SearchView whose
 * magnifier icon opens it too, as the menu's restore of a kept term clicks it before refilling.
 */
class CatalogueSearchView(context: Context) : SearchView(context) {
    init {
        findViewById<View>(androidx.appcompat.R.id.search_mag_icon).setOnClickListener { isIconified = false }
    }
}
