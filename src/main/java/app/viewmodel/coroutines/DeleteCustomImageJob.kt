package app.viewmodel.coroutines

import android.util.Log
import app.crystals.CrystalType
import app.uievents.SetPremiumOnEvent
import app.uievents.ShowEmptyEvent
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import com.norlanor.norlanor.presentation.viewmodels.DetailType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * Requires a signed-in account; otherwise it only logs and returns.
 */
internal suspend fun CrystalDetailViewModel.deleteCustomImageJob(position: Int) {
    if (!account.authRepository.signedIn.first()) {
        Log.e("CrystalDetailViewModel", "deleteCustomImage() failed, not signed in")
        return
    }
    // In ORIGINAL mode the pager has one extra leading item, so position 3 maps to image index 2.
    val picturePosition = if (detailType.value == DetailType.ORIGINAL) position - 1 else position
    uiEventFlow.value = SetPremiumOnEvent
    val crystal = bindableCrystal.value as CustomCrystal? ?: return
    // Holds the image count, not a URL; it is read before deletion.
    val imageUrl = crystal.imageReferences.size
    val uri = crystal.imageReferences[picturePosition]
    // Errors from each delete or update are swallowed, so ShowEmptyEvent is sent even on failure.
    deleteImageUseCase.deleteImage(uri).catch { }.first()
    // delete crystal
    if (imageUrl == 1 && crystal.type != CrystalType.OTHER) {
        // Deleting the last image of a crystal whose type is not OTHER removes the whole crystal.
        deleteCustomCrystalUseCase.deleteCrystal(crystal._id.i()).catch { }.first()

    } else { // remove image from gallery
        val modifiedImages = crystal.imageReferences.toMutableList().apply {
            removeAt(picturePosition)
        }

        updateCustomCrystalUseCase.updateImages(crystal._id.i(), modifiedImages).catch { }.first()
    }
    uiEventFlow.value = ShowEmptyEvent
}
