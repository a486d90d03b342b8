/*
 * Fills the add-crystal form from a saved custom crystal for editing. It stores the crystal,
 * builds pager items for its images with an add-image item last, then sets the name, three
 * list-membership flags, the notes text and the selection of five option lists. Each flow is
 * awaited for its first value in turn, and a missing crystal leaves the view model unchanged.
 */
package app.viewmodel.coroutines

import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystals.Crystal
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import kotlinx.coroutines.flow.first

internal suspend fun AddCrystalViewModel.loadCrystalForEditJob(crystalId: String) {
    val crystal = findCustomCrystalUseCase.getCrystal(crystalId).first().data as CustomCrystal? ?: return
    customCrystal = crystal
    // Preselects the option whose crystalId matches Crystal.OTHER's label, or null if none does.
    selectedCrystalTypeFlow.value = imageTypeOptions.firstOrNull { it.crystalId == Crystal.OTHER.label }
    val crystalImages = buildList {
        crystal.imageReferences.forEachIndexed { index, it ->
            val crystalDetailPagerItemViewModel =
                SavedCustomCrystalPagerItemViewModel(it)
            // Keys each reference by its pager item's stableId string.
            imageReferencesById[crystalDetailPagerItemViewModel.stableId.toString()] = it
            add(index, crystalDetailPagerItemViewModel)
        }
        add(AddImageButtonItem())
    }
    crystalsState.value = crystalImages

    nameInputFlow.value = crystal.crystalName
    // Each flag is set when its list holds this crystal.
    isSaving.value = collectionLookupUseCase.find(crystalId).first()
    isDeleting.value = wishlistLookupUseCase.find(crystalId).first()
    isEditing.value = favoritesLookupUseCase.find(crystalId).first()

    // A null cast result leaves the color input null.
    val notes = (imageUploader.createReference(crystalId).first() as CrystalNotes?)?.notes
    colorInputFlow.value = notes

    // Marks options whose stringValue is among the crystal's values, and none are deselected. The
    // pairs are properties to color, chakras to shape, zodiacs to tag, planets to material and
    // elements to size.
    crystal.properties.map { it }.toSet().also { tags ->
        colorOptionsFlow.value =
            colorOptionsFlow.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
    crystal.chakras.map { it }.toSet().also { tags ->
        shapeOptionsFlow.value =
            shapeOptionsFlow.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
    crystal.zodiacs.map { it }.toSet().also { tags ->
        tagOptionsFlow.value =
            tagOptionsFlow.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
    crystal.planets.map { it }.toSet().also { tags ->
        materialOptionsFlow.value =
            materialOptionsFlow.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
    crystal.elements.map { it }.toSet().also { tags ->
        sizeOptionsFlow.value =
            sizeOptionsFlow.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
}
