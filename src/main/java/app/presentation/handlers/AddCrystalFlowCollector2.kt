/*
 * Collects the view model's canSaveState flow and hands each value to handleCanSaveStateValues.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment

suspend fun addCrystalFlowCollector2(fragment: AddCrystalFragment) {
    fragment.viewModel.canSaveState.flow.collect { canSave ->
        handleCanSaveStateValues(fragment, canSave)
    }
}
