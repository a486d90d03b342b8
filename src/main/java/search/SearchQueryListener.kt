package search

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import kotlinx.coroutines.launch

/**
 * The catalogue's search field (kind 12): typing keeps the term for a rebuilt menu; submitting
 * narrows the grid to the names holding it, and emptying the field shows every crystal again.
 */
class SearchQueryListener(
    private val fragment: CrystalCollectionFragment,
    private val kind: Int
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.pendingKey = newText
        val model = fragment.getViewModel()
        if (newText.isNullOrEmpty() && model.searchTerm.value != null) {
            model.searchTerm.value = null
            model.viewModelScope.launch { model.updateCrystals() }
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.pendingKey = query
        val model = fragment.getViewModel()
        model.searchTerm.value = query
        model.viewModelScope.launch { model.updateCrystals() }
        return true
    }
}
