package app.viewmodel.coroutines

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.crystals.CollectionStatus
import app.logging.AppLogger
import app.uievents.NavigateUpEvent
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Removes the crystal from the given collection, deletes its images, then deletes the crystal and
 * navigates up; any failure is logged and no navigation event is sent.
 */
internal suspend fun CrystalDetailViewModel.deleteCrystalAndImagesJob(source: CollectionStatus) {
    val crystal = bindableCrystal.value ?: return
    try {
        when (source) {
            // Collection removal runs in separate coroutines, so it is not awaited and its errors
            // are not caught by this try block.
            CollectionStatus.SYNC -> collectionItemId()?.let { id ->
                viewModelScope.launch { deleteSyncedJob(id) }
            }

            CollectionStatus.LOAD -> collectionItemId()?.let { id ->
                viewModelScope.launch { deleteLoadedJob(id) }
            }

            CollectionStatus.GALLERY -> collectionItemId()?.let { id ->
                viewModelScope.launch { deleteGalleryJob(id) }
            }

            else -> Unit
        }

        // Images are deleted one at a time, each awaited before the crystal record goes.
        crystal.imageReferences.forEach {
            deleteImageUseCase.deleteImage(it).first()
        }
        deleteCustomCrystalUseCase.deleteCrystal(crystal._id.i()).first()
        uiEventFlow.value = NavigateUpEvent
    } catch (e: Exception) {
        Log.e("CrystalDetailViewModel", "DeleteCustomCrystalAndImages exception: " + e.message)
        AppLogger.getInstance().logException(e)
    }
}
