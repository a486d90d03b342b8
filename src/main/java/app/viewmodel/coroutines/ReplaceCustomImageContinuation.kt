/*
 * Swaps one image reference of the loaded custom crystal for a freshly uploaded image. The
 * function checks sign-in, copies the crystal's image list and hex id, then uploads through the
 * image source and writes the changed list through the crystal API. It then passes the replaced
 * reference to a second store call. Each outcome is reported by setting the view model's events
 * value. The class wraps the function as a suspend lambda so it can be launched in a scope.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import app.uievents.ShowEmptyEvent as EmptyList
import app.uievents.SetPremiumOnEvent as PremiumOnEvent
import app.uievents.ShowTextEvent
import app.purchases.auth.imageUploadSuspend
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlin.coroutines.Continuation

suspend fun replaceCustomImageContinuation(
    index: Int,
    viewModel: CrystalDetailViewModel,
    crystalId: String
) {
    // Only the first value of the login flow is read; a signed-out user gets a text event and
    // nothing is changed.
    val isSignedIn = viewModel.resourceProvider.repository.isLoggedIn.first()
    if (!isSignedIn) {
        Log.e("CrystalDetailViewModel", "replaceCustomImage() failed, not signed in")
        viewModel.events.value = ShowTextEvent(StringResource(2132018794))
        return
    }
    // Posted before any work; the success path ends by posting EmptyList, while each failure path
    // posts a text event instead.
    viewModel.events.value = PremiumOnEvent
    // Ref holders let both branches below set the id and the list; the list starts empty, so it is
    // never null.
    val customCrystalId = Ref.ObjectRef<String?>()
    val customImages = Ref.ObjectRef<MutableList<String>>()
    customImages.element = ArrayList()
    val crystal: CustomCrystal? = viewModel.customCrystal.value
    if (crystal != null) {
        customImages.element = crystal.imageReferences.toMutableList()
        customCrystalId.element = crystal._id.toHexString()
    } else {
        Log.e("CrystalDetailViewModel", "replaceCustomImage() failed, customCrystal is null")
        FirebaseCrashlytics.getInstance().recordException(Exception("CustomCrystal is null"))
        viewModel.events.value = ShowTextEvent(StringResource(2132017936))
    }
    // A null crystal leaves the id null, so this check also ends that path.
    if (customCrystalId.element == null) {
        Log.e("CrystalDetailViewModel", "replaceCustomImage() failed, null customCrystalId")
        FirebaseCrashlytics.getInstance().recordException(Exception("CustomCrystalId is null"))
        viewModel.events.value = ShowTextEvent(StringResource(2132017936))
        return
    }
    // Read before the upload because the slot at index is overwritten below; index must lie within
    // the list's bounds or this get throws.
    val previousImageRef = customImages.element[index]
    // Upload the new image, then put its reference in place of the previous one
    val uploadResult = viewModel.imageSource.imageUploadSuspend(crystalId).first()
    // Only the first upload result is used; a result that is neither Success nor Failure ends with
    // no further event.
    if (uploadResult is Success) {
        val bitmap = uploadResult.data
        // A Success carrying null data is handled like a failed upload.
        if (bitmap == null) {
            Log.e("CrystalDetailViewModel", "replaceCustomImage() null ref returned from Firebase")
            FirebaseCrashlytics.getInstance().recordException(Exception("null ref returned from Firebase"))
            viewModel.events.value = ShowTextEvent(StringResource(2132017936))
            return
        }
        Log.d("CrystalDetailViewModel", "Custom image saved ref: $bitmap")
        val mutableList = customImages.element
        // Example: list [a, b, c] with index 1 and new ref n becomes [a, n, c] before the update
        // call.
        mutableList[index] = bitmap
        // Update failures go to the handler, so firstOrNull() still completes and the image-store step
        // still runs.
        viewModel.crystalApi3.updateImageReferences(customCrystalId.element!!, mutableList).catch {
            Log.e("CrystalDetailViewModel", "UpdateCustomCrystalImageReferences: " + it.message)
            FirebaseCrashlytics.getInstance().recordException(it)
            viewModel.events.value = ShowTextEvent(StringResource(2132017936))
        }.firstOrNull()
        // Runs only after the list update has finished; its errors are caught the same way, so
        // EmptyList is still posted afterwards.
        viewModel.dispatchListener1.createReference(previousImageRef).catch {
            Log.e("CrystalDetailViewModel", "Error deleting custom image: " + it.message)
            FirebaseCrashlytics.getInstance().recordException(it)
            viewModel.events.value = ShowTextEvent(StringResource(2132017936))
        }.firstOrNull()
        viewModel.events.value = EmptyList
        return
    } else {
        // Failure logs, records a non-fatal exception and shows the error text.
        if (uploadResult is Failure) {
            Log.e("CrystalDetailViewModel", "replaceCustomImage() failed uploading to Firebase")
            FirebaseCrashlytics.getInstance().recordException(Exception("replaceCustomImage() failed uploading to Firebase"))
            viewModel.events.value = ShowTextEvent(StringResource(2132017936))
            return
        }
    }
}

/** The replace above as a block to launch (MultiTaskRunnable kind 0: a picked photo over a stored one). */
class ReplaceCustomImageContinuation(
    private val index: Int,
    private val viewModel: CrystalDetailViewModel,
    private val imagePath: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the suspend function with the stored values; the scope argument itself is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = replaceCustomImageContinuation(index, viewModel, imagePath)
}
