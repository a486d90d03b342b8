/*
 * Collects the view model's isSavingSource into an AddCrystalUiObserver keyed INITIAL_STATE, so
 * every value must be a Boolean.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalStateCollector2(private val fragment: AddCrystalFragment) {
    suspend fun start() {
        val viewModel = fragment.viewModel
        viewModel.isSavingSource.collect(AddCrystalUiObserver(fragment, "INITIAL_STATE"));
    }
}
