package app.viewmodel.coroutines

import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.CountHeaderItem
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystal.ui.StableIdItem
import app.crystals.Crystal
import app.model.attributes.ZodiacMapper
import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import kotlinx.coroutines.flow.first

internal suspend fun saveCrystalContinuation(model: AddCrystalViewModel, crystal: Crystal) {
    val items = mutableListOf<StableIdItem>().apply {
        model.categoryLabels
        // The header sits at index 0, so saved image i goes to index i + 1 and the add-image
        // button always ends up last.
        add(0, CountHeaderItem(ZodiacMapper.crystalImageRes(crystal)))
        // Only the first emission is read, and it is cast to CollectionResult, so an emission of
        // any other type throws ClassCastException.
        val saved = (model.crystalLoader.findCustomCrystal(crystal).first()
            as CollectionResult<*>)
            .data as CustomCrystal?
        if (saved != null) {
            saved.imageReferences.forEachIndexed { i, ref ->
                add(i + 1, SavedCustomCrystalPagerItemViewModel(ref))
            }
        }
        add(AddImageButtonItem().also { it.enabled = true })
    }
    // A copy is published, so later changes to the builder list do not reach the state.
    model.crystalsState.value = items.toList()

    val idStr = crystal.label
    // Each flag is true only when the first emission for the label is non-null.
    model.isSaving.value = model.tagApplier.find(idStr).first() != null
    model.isDeleting.value = model.crystalRemover.find(idStr).first() != null
    model.isEditing.value = model.paletteLoader.find(idStr).first() != null

    val notes = model.tagDeleter.findNotes(idStr).first()
            as CrystalNotes?
    model.colorInputFlow.value = notes?.notes
    model.nameFlow.value = crystal
    // The name input is cleared after the crystal is set, so no stale text remains.
    model.nameInputFlow.value = null
}
