/*
 * Combines the form's field validity flags into one submit decision, picked by the view model's
 * current add type.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import com.norlanor.norlanor.presentation.viewmodels.AddType

context (viewModel: AddCrystalViewModel)
internal suspend fun addCrystalValidator(
    nameValid: Boolean,
    sizeValid: Boolean,
    colorValid: Boolean
): Boolean {
    return when (viewModel.addType.value) {
        AddType.ADD -> nameValid && sizeValid && colorValid
        // Editing skips sizeValid.
        AddType.EDIT -> nameValid && colorValid
    }
}
