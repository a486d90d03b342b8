/*
 * Reads the typed crystal name and maps it to a Crystal through the fragment's crystal type list.
 * In edit mode it then deletes images; otherwise it saves the crystal, passing the email text only
 * for Crystal.OTHER.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.viewmodels.AddType
import app.crystals.Crystal

class AddCrystalSubmitJob(
    private val fragment: AddCrystalFragment
) {
    suspend fun run() {
        val f = fragment
        val crystalName = f.binding!!.nameInput.editText?.text?.toString() ?: return
        val crystalList = f.buildCrystalTypeItems()
        // The match compares resolved display strings, so the typed name must equal a localized
        // label exactly. Missing text, no matching item or no Crystal with that label each end the
        // submit without saving.
        val selectedDto = crystalList.firstOrNull { it.crystalName.resolve(f.requireContext()) == crystalName } ?: return
        val selectedCrystal = Crystal.values().firstOrNull { it.label == selectedDto.crystalId } ?: return
        if (f.viewModel.addTypeSource.value == AddType.EDIT) {
            f.viewModel.deleteImages()
        } else {
            if (selectedCrystal == Crystal.OTHER) {
                val emailValue = f.binding!!.emailInput.editText?.text?.toString() ?: return
                f.viewModel.saveCrystal(selectedCrystal, emailValue)
            } else {
                f.viewModel.saveCrystal(selectedCrystal, null)
            }
        }
    }
}
