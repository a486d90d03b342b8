/*
 * Reacts to a crystal being picked from the name dropdown. It maps the chosen label back to a
 * collection item and a Crystal entry, updates the view model, and then refreshes the field
 * strokes and moves the image pager. Choosing OTHER resets the presets in place, while any other
 * crystal is saved by a launched coroutine.
 */
package app.presentation.handlers

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.viewModelScope
import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.OriginalCrystalCollectionItemViewModel
import app.crystals.Crystal
import app.ui.adapters.OptionAdapter
import app.util.CollectionUtils
import app.util.Collections2
import app.util.ListUtils
import app.viewmodel.coroutines.ListItemFilter
import app.viewmodel.coroutines.saveCrystalContinuation
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import kotlinx.coroutines.launch

class AddCrystalItemClickListener(
    private val adapter: OptionAdapter,
    private val sortedCrystals: List<Any?>,
    private val fragment: AddCrystalFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null item, or a label that matches no crystal, returns early and skips the stroke and
        // pager updates as well.
        val item = adapter.getItem(position) as String?
        if (item == null) return

        // Use the passed crystals list (sortedCrystals from caller)
        val crystal = sortedCrystals.find { 
            (it as OriginalCrystalCollectionItemViewModel).crystalName.resolve(fragment.requireContext()) == item 
        } as OriginalCrystalCollectionItemViewModel? ?: return
        val crystalId = crystal.crystalId

        // Now find the corresponding enum
        val selectedCrystalEnum = Crystal.values().find { it.label == crystalId }
        // If no Crystal label equals the item's crystalId, the view model is left untouched, but
        // the strokes and pager below still update.
        selectedCrystalEnum?.let { enum ->
            val model = fragment.getViewModel()
            if (enum == Crystal.OTHER) {
                val presetItems = model.presetItems
                /**
                 * Works on a copy, removes the entries matched by ListItemFilter, and writes the
                 * result back as a new list.
                 */
                val list = CollectionUtils.toArrayList(presetItems.value)
                ListUtils.removeAll(ListItemFilter.INSTANCE, list)
                presetItems.value = CollectionUtils.toList(list)
                model.firstPresetFlag.value = false
                model.secondPresetFlag.value = false
                model.thirdPresetFlag.value = false
                model.firstPresetValue.value = null
                model.selectedCrystal.value = Crystal.OTHER
                model.secondPresetValue.value = null
            } else {
                // The save runs asynchronously, so the code below executes before it finishes.
                model.viewModelScope.launch { saveCrystalContinuation(model, enum) }
            }
        }
        // Update field stroke colors
        fragment.updateFieldStrokeColors(false)
        // When the name state is not valid, the pager goes to page 0, or to the index from
        // Collections2.indexOfLastItem if an add-image button item exists; otherwise it goes to
        // the index from indexOfFirstUnselected.
        if (!fragment.getViewModel().nameValidState.state.value) {
            val selectedImages = fragment.getViewModel().imageListSource.value
            val imageList = selectedImages
            var currentItem = 0
            if (imageList.indexOfFirst { it is AddImageButtonItem } != -1) {
                currentItem = Collections2.indexOfLastItem(fragment.getViewModel().imageListSource.value)
            }
            fragment.binding!!.pager.currentItem = currentItem
            // selectItem keeps the view model's selection matched to the page just shown.
            fragment.getViewModel().selectItem(currentItem)
        } else {
            val nextItem = fragment.getViewModel().indexOfFirstUnselected()
            fragment.binding!!.pager.currentItem = nextItem
            fragment.getViewModel().selectItem(nextItem)
        }
    }
}
