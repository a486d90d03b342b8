/*
 * Serves as a UUID callback in which the action code fixed at construction picks the filter list
 * to edit. The matching item's isSelected flag is flipped by assigning a rebuilt list, then the
 * view model recounts.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.FilterFragment
import java.util.UUID

// Toggles the selection of the item with the given id in one of the five filter lists.
class FilterToggleAction(
    private val fragment: FilterFragment,
    private val action: Int
) : (UUID) -> Unit {
    override fun invoke(uuid: UUID) {
        val vm = fragment.viewModel
        // Codes 0 to 3 select chakra, element, planet and property; any other value, negative ones
        // included, falls to zodiac.
        when (action) {
            0 -> {
                // Only items whose uuid matches are copied with isSelected inverted; if no id
                // matches, the contents stay the same but updateCounts still runs.
                vm._chakraFilters.value = vm._chakraFilters.value.map { item -> if (item.uuid == uuid) item.copy(isSelected = !item.isSelected) else item }
                vm.updateCounts()
            }
            1 -> {
                vm._elementFilters.value = vm._elementFilters.value.map { item -> if (item.uuid == uuid) item.copy(isSelected = !item.isSelected) else item }
                vm.updateCounts()
            }
            2 -> {
                vm._planetFilters.value = vm._planetFilters.value.map { item -> if (item.uuid == uuid) item.copy(isSelected = !item.isSelected) else item }
                vm.updateCounts()
            }
            3 -> {
                vm._propertyFilters.value = vm._propertyFilters.value.map { item -> if (item.uuid == uuid) item.copy(isSelected = !item.isSelected) else item }
                vm.updateCounts()
            }
            else -> {
                vm._zodiacFilters.value = vm._zodiacFilters.value.map { item -> if (item.uuid == uuid) item.copy(isSelected = !item.isSelected) else item }
                vm.updateCounts()
            }
        }
    }
}
