/*
 * Collects the fragment's name validation state and passes each value to an AddCrystalUiObserver
 * built with the fragment and 6.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

internal class AddCrystalCollector(val fragment: AddCrystalFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.nameValidState.collect(AddCrystalUiObserver(fragment, 6))
    }
}
