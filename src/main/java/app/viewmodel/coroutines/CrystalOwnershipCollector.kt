/*
 * Turns each emitted list into a yes/no flag on CrystalDetailViewModel. It checks whether any
 * entry has the given crystalId and writes the result to the flag that type selects.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import com.norlanor.norlanor.domain.models.userdata.WishCrystal
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

// type selects the list that is checked: 0 favourites, 1 owned, otherwise wishlist
class CrystalOwnershipCollector(
    private val model: CrystalDetailViewModel,
    private val crystalId: String,
    private val type: Int
) : FlowCollector<List<*>> {
    override suspend fun emit(list: List<*>) {
        when (type) {
            // Each element is cast to the class for the chosen list, so an element of another
            // class throws ClassCastException. An empty list sets the flag to false.
            0 -> model.isFavourite.setValue(list.any { (it as FavouriteCrystal).crystalId == crystalId })
            1 -> model.isOwned.setValue(list.any { (it as OwnedCrystal).crystalId == crystalId })
            else -> model.isInWishlist.setValue(list.any { (it as WishCrystal).crystalId == crystalId })
        }
    }
}
