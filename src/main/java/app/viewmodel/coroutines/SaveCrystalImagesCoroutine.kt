/*
 * Uploads each unsaved image one after another and records the returned storage refs in results
 * through list-mode ImageUploadCollectors. Each collector is tagged with the item's list position.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import app.crystal.ui.UnSavedCustomCrystalPagerItemViewModel

class SaveCrystalImagesCoroutine(
    private val items: List<UnSavedCustomCrystalPagerItemViewModel>,
    private val model: AddCrystalViewModel,
    private val results: MutableList<String>
) {
    suspend operator fun invoke() {
        // Each upload flow is collected to the end before the next starts, so refs are added in
        // item order. A failed upload simply leaves its slot out.
        items.forEachIndexed { index, ci ->
            val flow = model.imageRepository.uploadImage(ci.imageUriString)
            flow.collect(ImageUploadCollector(index, 0, results))
        }
    }
}
