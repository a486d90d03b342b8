/*
 * Deletes one photo of the detail screen's custom crystal for a signed-in user. After resolving
 * the photo's reference, it either deletes the whole crystal, when that was the only photo and the
 * type isn't OTHER, or saves the reference list without that photo, then emits ShowEmptyEvent.
 * DeleteCustomImageJob runs this as a launchable block.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.crystals.Crystal as CrystalType
import app.uievents.SetPremiumOnEvent
import app.uievents.ShowEmptyEvent
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import com.norlanor.norlanor.presentation.viewmodels.DetailType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun CrystalDetailViewModel.deleteCustomImageJob(position: Int) {
    if (!resourceProvider.repository.isLoggedIn.first()) {
        Log.e("CrystalDetailViewModel", "deleteCustomImage() failed, not signed in")
        return
    }
    // For ORIGINAL the position is shifted down by one, so position 3 reads imageReferences[2].
    val picturePosition = if (detailType.value == DetailType.ORIGINAL) position - 1 else position
    // Emitted before the null check, so it fires even when nothing is deleted.
    events.value = SetPremiumOnEvent
    val crystal = customCrystal.value ?: return
    val imageUrl = crystal.imageReferences.size
    val uri = crystal.imageReferences[picturePosition]
    // catch plus firstOrNull turns errors into null, so the later steps still run.
    dispatchListener1.createReference(uri).catch { }.firstOrNull()
    // delete crystal
    if (imageUrl == 1 && crystal.type != CrystalType.OTHER) {
        crystalApi1.deleteCrystal(crystal._id.toHexString()).catch { }.firstOrNull()

    } else { // remove image from gallery
        val modifiedImages = crystal.imageReferences.toMutableList().apply {
            removeAt(picturePosition)
        }

        crystalApi3.updateImageReferences(crystal._id.toHexString(), modifiedImages).catch { }.firstOrNull()
    }
    events.value = ShowEmptyEvent
}

/** The delete above as a block to launch (the photo sheet's Delete on the detail screen). */
class DeleteCustomImageJob(
    private val viewModel: CrystalDetailViewModel,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteCustomImageJob(position)
}
