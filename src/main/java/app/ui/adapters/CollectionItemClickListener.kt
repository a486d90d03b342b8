/*
 * Forwards a click to the adapter's callbacks with the item's crystalId: mode 0 calls onItemClick,
 * and any other mode calls onInfoClick.
 */
package app.ui.adapters

import android.view.View
import app.crystal.ui.CrystalItemViewModel

class CollectionItemClickListener(
    private val owner: CrystalCollectionAdapter,
    private val itemViewModel: CrystalItemViewModel,
    private val mode: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0 -> owner.onItemClick(itemViewModel.crystalId)
            else -> owner.onInfoClick(itemViewModel.crystalId)
        }
    }
}
