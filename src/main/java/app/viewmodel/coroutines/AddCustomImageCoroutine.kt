/*
 * Uploads an image and inserts its storage reference into a crystal's custom entry at a given
 * position. After the sign-in check and the premium event, it finds the custom entry's id and
 * copies its references, or creates a new entry if there is none. It then uploads the file,
 * inserts the returned reference and writes the whole list back. Any failure before the write
 * logs, reports to Crashlytics and shows an upload error, then stops.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.uievents.ShowEmptyEvent as EmptyList
import app.uievents.SetPremiumOnEvent as PremiumOnEvent
import app.uievents.ShowTextEvent
import app.purchases.auth.imageUploadSuspend
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import com.norlanor.norlanor.presentation.viewmodels.DetailType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

internal class AddCustomImageCoroutine(
    private val index: Int,
    private val viewModel: CrystalDetailViewModel,
    private val imagePath: String
) : suspend (CoroutineScope) -> Unit {
    /** The launch form (MultiTaskRunnable kind 0 passes a null continuation). */
    constructor(index: Int, viewModel: CrystalDetailViewModel, imagePath: String, continuation: Continuation<*>?) : this(index, viewModel, imagePath)

    override suspend fun invoke(scope: CoroutineScope) {
        if (!viewModel.resourceProvider.repository.isLoggedIn.first()) {
            Log.e("CrystalDetailViewModel", "addCustomImage() failed, not signed in")
            viewModel.events.value = ShowTextEvent(
                StringResource(R.string.alert__custom_crystals_not_signed_in)
            )
            return
        }

        viewModel.events.value = PremiumOnEvent

        // Resolve the custom entry id and its current images
        var customCrystalId: String? = null
        val crystal = viewModel.customCrystal.value
        var customImages: MutableList<String> = mutableListOf()
        if (crystal != null) {
            // toMutableList copies the references, so inserting below leaves the crystal's own
            // list unchanged.
            customImages = crystal.imageReferences.toMutableList()
            customCrystalId = crystal._id.toHexString()
        } else if (viewModel.customCrystal.value == null &&
            viewModel.detailType.value == DetailType.ORIGINAL
        ) {
            // Original crystal with no custom entry - create one
            viewModel.crystalFlow.value.also { crystalFlow ->
                val id: String? = viewModel.crystalApi3.create(crystalFlow.label, crystalFlow, customImages).first().data
                customCrystalId = id
            }
        }

        // Return if error creating custom entry
        if (customCrystalId == null) {
            // Reached when creation returned no id, or when there is no custom entry and the
            // detail type is not ORIGINAL.
            Log.e("CrystalDetailViewModel", "addCustomImage() failed, null customCrystalId")
            FirebaseCrashlytics.getInstance().recordException(Exception("addCustomImage() failed, null customCrystalId"))

            viewModel.events.value = ShowTextEvent(
                StringResource(R.string.app_alert_dialog_ok_error_storage_upload)
            )
            return
        }

        // Upload the image
        viewModel.imageSource.imageUploadSuspend(imagePath).first().also { result ->
            // Return if Firebase upload failed
            if (result is Failure<*>) {
                Log.e("CrystalDetailViewModel", "addCustomImage() failed uploading to Firebase")
                FirebaseCrashlytics.getInstance().recordException(Exception("addCustomImage() failed uploading to Firebase"))

                viewModel.events.value = ShowTextEvent(
                    StringResource(R.string.app_alert_dialog_ok_error_storage_upload)
                )
                // Because also is inline, this return leaves invoke itself, so nothing is written
                // back; the same holds for any result that is neither Failure nor Success.
                return
            }

            // Return on any other unfinished result
            if (result !is Success<*>) return

            // Got remote storage path
            val ref = result.data
            // A null reference is only logged; the unchanged list is still written back below.
            if (ref != null) {
                Log.d("CrystalDetailViewModel", "Custom image saved ref: $ref")
                // index must lie in 0..size: with two existing references, 2 appends and 0 puts
                // the image first; a larger value throws.
                customImages.add(index, ref)
            } else {
                Log.e("CrystalDetailViewModel", "addCustomImage() null ref returned from Firebase")
                FirebaseCrashlytics.getInstance().recordException(Exception("addCustomImage() null ref returned from Firebase"))
            }
        }

        // Store the updated image references
        viewModel.crystalApi3.updateImageReferences(
            customCrystalId, customImages
        )
            .catch {
                // Errors from the update are recorded, and firstOrNull then yields null instead of
                // throwing, so the outcome is never checked.
                FirebaseCrashlytics.getInstance().recordException(it)
            }.firstOrNull()

        // Emitted on every path that reaches the write, whether or not a reference was added.
        viewModel.events.value = EmptyList
    }
}
