/*
 * Resolves a reference for each image, in list order, into imageRefs. Keys the model already holds
 * reuse the image's own ref; other images are fetched through the repository's fetchRef flow.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import image.ImageItem

internal suspend fun AddCrystalImageRefsContinuation(imagesList: ArrayList<ImageItem>, model: AddCrystalViewModel, imageRefs: ArrayList<String>) {
    imagesList.forEachIndexed { index, image ->
        if (model.imageRefs.containsKey(image.key)) {
            Log.d("AddCrystalViewModel", "Index $index added existing ref: ${image.ref()}")
            // ArrayList.add(index, …) throws unless index ≤ size, so every earlier image must
            // already have put its entry here; for example, index 2 needs two entries present.
            imageRefs.add(index, image.ref())
        } else {
            // collect suspends until this flow completes, so the next image is handled only after
            // this fetch ends.
            model.imageRepository.fetchRef(image.ref()).collect(ImageUploadCollector(index, 1, imageRefs))
        }
    }
}
