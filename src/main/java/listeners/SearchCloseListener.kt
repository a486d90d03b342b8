package listeners

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import kotlinx.coroutines.launch

/** Closing the catalogue's search field (kind 6) drops the term and shows every crystal again. */
class SearchCloseListener(
    private val fragment: CrystalCollectionFragment,
    private val kind: Int
) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        fragment.pendingKey = null
        val model = fragment.getViewModel()
        model.searchTerm.value = null
        model.viewModelScope.launch { model.updateCrystals() }
        // false lets the field collapse as usual.
        return false
    }
}
