/*
 * Collects the add-crystal view model's UI state. A failure shows its message. A success scrolls
 * the crystal list and clears and unfocuses the search field.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalEventObserver(
    private val fragment: AddCrystalFragment,
) {
    suspend fun run() {
        fragment.viewModel.uiStateSource.collect { flowValue ->
            when (flowValue) {
                is AddCrystalUiState.Failure -> fragment.showMessage(flowValue.message)
                is AddCrystalUiState.Success -> {
                    // The target is the adapter's item count, which is one past the last valid
                    // index.
                    fragment.addCrystalRoot.crystalList.smoothScrollToPosition(fragment.adapter.itemCount)
                    fragment.addCrystalRoot.apply {
                        searchInput.text.clear()
                        searchInput.clearFocus()
                    }
                }
            }
        }
    }
}
