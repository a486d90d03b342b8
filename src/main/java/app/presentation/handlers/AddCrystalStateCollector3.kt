/*
 * Collects the view model's nameSource flow into an AddCrystalUiObserver of kind 5.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

internal suspend fun AddCrystalFragment.addCrystalStateCollector3() {
    val localZodiac = viewModel.nameSource
    localZodiac.collect(AddCrystalUiObserver(this, 5))
}
