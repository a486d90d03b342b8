/*
 * Deletes a custom crystal together with its stored images, then drops its id from one collection
 * list of MyCollectionViewModel. The crystal is looked up in the view model's loaded
 * customCrystals. Each image deletion is awaited in turn, then the crystal record is deleted, and
 * only after that is the list updated. Any exception stops the remaining steps, and it is recorded
 * and logged rather than rethrown.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crystals.CollectionStatus
import kotlinx.coroutines.flow.first

class DeleteCrystalCoroutine(
    private val viewModel: MyCollectionViewModel,
    private val crystalId: String,
    private val action: CollectionStatus
) {
    suspend operator fun invoke() {
        // find the matching CustomCrystal object by primary key
        val custom =
            viewModel.customCrystals.d()?.find { it._id.i() == crystalId }
        try {
            if (custom == null) return

            // first() waits for each image deletion before the next one starts. A thrown error
            // skips the rest, including the crystal delete.
            custom.imageReferences?.forEach { ref ->
                viewModel.imageRepository.deleteImage(ref).first()
            }

            val id1 = custom._id?.i() ?: return
            viewModel.customCrystalRepository.deleteCustomCrystal(id1).first()
            // Ordinal 0 is the wishlist, 1 is owned and 2 is removed. Any other ordinal deletes
            // the crystal but leaves every list as it was.
            when (action.ordinal) {
                0 -> viewModel.removeFromWishlist(id1)
                1 -> viewModel.removeFromOwned(id1)
                2 -> viewModel.removeFromRemoved(id1)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("MyCollectionViewModel", "deleteCustomCrystalAndImages exception: ${e.message}")
        }
    }
}
