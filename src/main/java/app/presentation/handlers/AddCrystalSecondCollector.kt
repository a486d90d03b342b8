/*
 * Forwards every secondaryFlow item to handleViewModelCrystalAdded, suspending for as long as
 * collection lasts.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

suspend fun addCrystalSecondCollector(fragment: AddCrystalFragment) {
    fragment.viewModel.secondaryFlow.collect {
        handleViewModelCrystalAdded(it)
    }
}
