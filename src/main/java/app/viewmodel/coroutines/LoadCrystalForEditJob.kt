package app.viewmodel.coroutines

import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystals.CrystalType
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import kotlinx.coroutines.flow.first

/**
 * Fills the edit form from a stored custom crystal; returns early without touching state if no
 * custom crystal is found.
 */
internal suspend fun AddCrystalViewModel.loadCrystalForEditJob(crystalId: String) {
    val crystal = warehouse.getCrystal(crystalId).first().data as CustomCrystal? ?: return
    editedCrystal = crystal
    crystalType.value = CrystalType.OTHER
    // Images come first in their stored order, with the add-image button always last, so three
    // references give four items.
    val crystalImages = buildList {
        crystal.imageReferences.forEachIndexed { index, it ->
            val crystalDetailPagerItemViewModel =
                SavedCustomCrystalPagerItemViewModel(it)
            // Keyed by stableId so a pager item can be mapped back to its image reference.
            imageUris[crystalDetailPagerItemViewModel.stableId] = it
            add(index, crystalDetailPagerItemViewModel)
        }
        add(AddImageButtonItem())
    }
    imageItems.value = crystalImages

    nameInput.value = crystal.crystalName
    // Each flag is set when its tracker holds a pending entry for this crystal.
    isSavingToRemote.value = warehouseUpdateTracker.find(crystalId).first() != null
    isDeletingFromRemote.value = warehouseDeleteTracker.find(crystalId).first() != null
    isEditing.value = warehouseTracker.find(crystalId).first() != null

    val notes = (crystalNotes.getNotes(crystalId).first() as CrystalNotes?)?.notes
    notesInput.value = notes

    // Only marks matching filters as selected; filters already selected stay selected.
    crystal.properties.map { it }.toSet().also { tags ->
        propertyFilters.value =
            propertyFilters.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
    crystal.chakras.map { it }.toSet().also { tags ->
        chakraFilters.value =
            chakraFilters.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
    crystal.zodiacs.map { it }.toSet().also { tags ->
        zodiacFilters.value =
            zodiacFilters.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
    crystal.planets.map { it }.toSet().also { tags ->
        planetFilters.value =
            planetFilters.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
    crystal.elements.map { it }.toSet().also { tags ->
        elementFilters.value =
            elementFilters.value.map { if (it.stringValue in tags) it.copy(selected = true) else it }
    }
}
