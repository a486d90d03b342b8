/*
 * Collects the view model's colorInputSource, handing each emitted value to an
 * AddCrystalUiObserver.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

suspend fun collectAddCrystalEvents(fragment: AddCrystalFragment) {
    fragment.getViewModel().colorInputSource.collect(AddCrystalUiObserver(fragment))
}
