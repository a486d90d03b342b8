package app.viewmodel.coroutines

import android.util.Log
import app.crystal.ui.StableIdItem
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.sync.SyncNotifPrefsDataSource
import app.sync3.realmOpenFlow
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Marks position as the default image; position must be a valid index into stableItems or the flag
 * assignment throws.
 */
suspend fun setDefaultImageContinuation(
    viewModel: CrystalDetailViewModel,
    customCrystal: CustomCrystal,
    position: Int
) {
    val id = customCrystal._id.toHexString()
    // The synced-realm source the custom crystals are kept in.
    val dataSource = viewModel.crystalApi3.store
    val result = realmOpenFlow(dataSource, id, position).first()
    if (result is Success) {
        // Edits a copy; stableItems itself is not reassigned here, so observers only see the
        // hidden flags if the items are shared objects.
        val newList: MutableList<StableIdItem> = viewModel.crystalImages.value.toMutableList()
        for (item in newList) {
            item.hidden = false
        }
        // Only the item at the chosen position stays flagged
        newList[position].hidden = true
    } else if (result is Failure) {
        // Failure is only logged; the list is left untouched.
        Log.e("CrystalDetailViewModel", "Failed to update custom crystal defaultImageIndex with error: " + result.error)
    }
}

/** The above as a block to launch (the photo sheet's Set as Featured Image on the detail screen). */
class SetDefaultImageContinuation(
    private val viewModel: CrystalDetailViewModel,
    private val customCrystal: CustomCrystal,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setDefaultImageContinuation(viewModel, customCrystal, position)
}
