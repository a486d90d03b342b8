/*
 * The CanHub cropper's private CropImageActivity fields under the shrunk names realm/transactions/
 * CallbackAdapter uses (L = latestTmpUri, M = pickImageGallery, N = takePicture); reached by reflection.
 */
package picker

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.canhub.cropper.CropImageActivity

private fun field(name: String) =
    CropImageActivity::class.java.getDeclaredField(name).apply { isAccessible = true }

var CropImageActivity.L: Uri?
    get() = field("latestTmpUri").get(this) as Uri?
    set(value) = field("latestTmpUri").set(this, value)

@Suppress("UNCHECKED_CAST")
val CropImageActivity.M: ActivityResultLauncher<String>
    get() = field("pickImageGallery").get(this) as ActivityResultLauncher<String>

@Suppress("UNCHECKED_CAST")
val CropImageActivity.N: ActivityResultLauncher<Uri>
    get() = field("takePicture").get(this) as ActivityResultLauncher<Uri>

// A picked image's result (its data: the cropped photo's URI), app/presentation/handlers/MultiTaskRunnable kind 0.
class PickerResult(val data: Any?)
