/*
 * A predicate over list items, used through one of two shared instances, that keeps either header
 * and saved-image items or saved-image items only.
 */
package app.viewmodel.coroutines

import app.crystal.ui.CountHeaderItem
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystal.ui.StableIdItem

internal class ListItemFilter(private val kind: Int) : (StableIdItem) -> Boolean {
    companion object {
        val ITEM_FILTER_ANY = ListItemFilter(0)
        val ITEM_FILTER_IMAGE = ListItemFilter(1)
    }

    override fun invoke(item: StableIdItem): Boolean {
        return when (kind) {
            // Kind 0 keeps count headers and saved images; any other kind, including 1, keeps
            // saved images only.
            0 -> (item is CountHeaderItem) || item is SavedCustomCrystalPagerItemViewModel
            else -> item is SavedCustomCrystalPagerItemViewModel
        }
    }
}
