/*
 * Collects the add-crystal view model's addTypeSource flow and hands every value to
 * AddCrystalUiObserver.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

class AddCrystalCollectTask(private val fragment: AddCrystalFragment) {
    suspend fun collect() {
        fragment.viewModel.addTypeSource.collect(AddCrystalUiObserver(fragment, 9))
    }
}
