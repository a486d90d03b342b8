/*
 * Builds the image pager list for a crystal and publishes it, along with the crystal's list
 * memberships, notes and name. The list starts with a count header. After it comes one item for
 * each saved image reference of the matching custom crystal. It ends with an enabled add-image
 * button. Each lookup uses only the first emission of its flow.
 */
package app.viewmodel.coroutines

import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.CountHeaderItem
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystal.ui.StableIdItem
import app.crystals.Crystal
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import kotlinx.coroutines.flow.first

internal suspend fun saveCrystalContinuation(model: AddCrystalViewModel, crystal: Crystal) {
    val items = mutableListOf<StableIdItem>().apply {
        add(0, CountHeaderItem(model.crystalTypeMapper.crystalImageRes(crystal)))
        val saved = (model.findCustomCrystalUseCase.getCustomCrystal(crystal).first()
            as CollectionResult<*>)
            .data as CustomCrystal?
        if (saved != null) {
            // Indices start at 1 so saved images follow the header; with two references the list
            // is header, image, image, button.
            saved.imageReferences.forEachIndexed { i, ref ->
                add(i + 1, SavedCustomCrystalPagerItemViewModel(ref))
            }
        }
        add(AddImageButtonItem().also { it.enabled = true })
    }
    model.crystalsState.value = items.toList()

    val idStr = crystal.label
    // Each flag is the first emission of whether the list holds the label.
    model.isSaving.value = model.collectionLookupUseCase.find(idStr).first()
    model.isDeleting.value = model.wishlistLookupUseCase.find(idStr).first()
    model.isEditing.value = model.favoritesLookupUseCase.find(idStr).first()

    // When no notes come back, the color input is set to null.
    val notes = model.imageUploader.createReference(idStr).first()
            as CrystalNotes?
    model.colorInputFlow.value = notes?.notes
    model.nameFlow.value = crystal.label
    model.nameInputFlow.value = null
}
