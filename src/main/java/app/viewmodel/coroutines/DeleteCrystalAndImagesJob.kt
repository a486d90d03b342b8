/*
 * Removes the detail view model's custom crystal: it drops the crystal's id from the collection
 * named by source, awaits the first value of createReference for each image reference, deletes the
 * crystal record, then emits NavigateUpEvent. DeleteCrystalAndImagesJob runs the same work as a
 * suspend block.
 */
package app.viewmodel.coroutines

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.crystals.CollectionStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.uievents.NavigateUpEvent
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun CrystalDetailViewModel.deleteCrystalAndImagesJob(source: CollectionStatus) {
    val crystal = customCrystal.value ?: return
    try {
        when (source) {
            // Each removal is launched in viewModelScope rather than awaited, so it can overlap
            // the calls below; a null id skips it.
            CollectionStatus.OWN -> getCrystalId()?.let { id ->
                viewModelScope.launch { removeOwned(id) }
            }

            CollectionStatus.FAVOURITE -> getCrystalId()?.let { id ->
                viewModelScope.launch { removeFavourite(id) }
            }

            CollectionStatus.WISHLIST -> getCrystalId()?.let { id ->
                viewModelScope.launch { removeWishlist(id) }
            }
        }

        crystal.imageReferences.forEach {
            dispatchListener1.createReference(it).first()
        }
        // A failure or an empty flow in any step throws, which skips NavigateUpEvent so the screen
        // stays open.
        crystalApi1.deleteCrystal(crystal._id.toHexString()).first()
        events.value = NavigateUpEvent
    } catch (e: Exception) {
        // Errors are logged and recorded, not rethrown.
        Log.e("CrystalDetailViewModel", "DeleteCustomCrystalAndImages exception: " + e.message)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/** The delete above as a block to launch (the "remove existing status" dialog's Yes). */
class DeleteCrystalAndImagesJob(
    private val viewModel: CrystalDetailViewModel,
    private val source: CollectionStatus,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteCrystalAndImagesJob(source)
}
