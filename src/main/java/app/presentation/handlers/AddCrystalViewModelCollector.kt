/*
 * Passes each dataFlow item to handleViewModelCrystalState, suspending for as long as collection
 * lasts.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

suspend fun addCrystalViewModelCollector(fragment: AddCrystalFragment) {
    fragment.viewModel.dataFlow.collect {
        handleViewModelCrystalState(it)
    }
}
