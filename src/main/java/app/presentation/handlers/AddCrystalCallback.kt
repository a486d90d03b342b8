/*
 * Routes one callback to eight behaviours on the add-crystal screen, chosen by mode, and casts the
 * untyped argument to the type that mode expects. Mode 0 reacts to a connectivity flag. Mode 2
 * handles a tapped pager item. Mode 3 writes a string into the view model. Modes 1, 4, 5 and 6,
 * and every other mode, flip one option's selected flag in the shape, size, material, color or tag
 * option flow. Every branch reads and writes flows on fragment.viewModel, so the fragment and its
 * view model must exist whenever the callback runs.
 */
package app.presentation.handlers

import androidx.navigation.fragment.findNavController
import app.crystal.ui.AddImageButtonItem
import app.crystal.ui.SavedCustomCrystalPagerItemViewModel
import app.crystal.ui.StableIdItem
import app.crystal.ui.UnSavedCustomCrystalPagerItemViewModel
import app.dialogs.DialogUtils
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.viewmodels.AddType
import java.util.UUID

class AddCrystalCallback(private val fragment: AddCrystalFragment, private val mode: Int) : Function1<Any?, kotlin.Unit> {
    override fun invoke(it: Any?): kotlin.Unit {
        when (mode) {
            0 -> {
                // A null or non-Boolean argument throws here, as does the wrong type in every
                // other branch's cast.
                val connected = it as Boolean
                    // Only a lost connection has an effect; true does nothing, so no dialog opened
                    // earlier is ever closed from here.
                    if (!connected) {
                            val message = fragment.getString(R.string.please_connect_to_internet)
                            DialogUtils.showAlert(
                                context = fragment.requireContext(),
                                title = fragment.getString(R.string.oops),
                                message = message,
                                positiveButtonText = fragment.getString(R.string.ok_button),
                                negativeButtonText = null,
                                onPositiveClick = {
                                    // Navigate back
                                    fragment.findNavController().popBackStack()
                                },
                                onNegativeClick = null
                            )
                    }
            }

            1 -> {
                // The UUID identifies the option that was tapped; options are matched by uuid, not
                // by position.
                val uuid = it as UUID
                    // Handle shape option selection
                    val currentOptions = fragment.viewModel.shapeOptionsFlow.value
                    // This is a toggle, not a single choice: other options keep their state, so
                    // several can be selected. Example: [A(false), B(true)] with B's uuid becomes
                    // [A(false), B(false)]. If no uuid matches, the contents are unchanged but a
                    // new list is still assigned.
                    val updatedOptions = currentOptions.map { option ->
                        if (option.uuid == uuid) {
                            option.copy(selected = !option.selected)
                        } else {
                            option
                        }
                    }
                    // The whole list is replaced rather than changed in place, because each option
                    // is rebuilt with copy.
                    fragment.viewModel.shapeOptionsFlow.value = updatedOptions
            }

            2 -> {
                // The when below does not cover every StableIdItem; any other item type is
                // ignored.
                val item = it as StableIdItem
                    when (item) {
                        is AddImageButtonItem -> {
                            fragment.launchImagePicker()
                        }

                        is UnSavedCustomCrystalPagerItemViewModel -> {
                            val action = CustomCrystalImageDirections()
                            Helpers.navigateSafely(fragment.findNavController(), action)
                        }

                        is SavedCustomCrystalPagerItemViewModel -> {
                            // A saved item opens the image screen only when the screen is editing;
                            // in any other add type the tap does nothing.
                            if (fragment.viewModel.addTypeSource.value == AddType.EDIT) {
                                val action = CustomCrystalImageDirections()
                                Helpers.navigateSafely(fragment.findNavController(), action)
                            }
                        }
                    }
            }

            3 -> {
                // The string is stored unchanged, with no check that it is non-empty.
                val imageUri = it as String
                    fragment.viewModel.colorInputFlow.value = imageUri
            }

            4 -> {
                // Size options use the same toggle-by-uuid rule as the shape options above.
                val uuid = it as UUID
                    // Handle size option selection
                    val currentOptions = fragment.viewModel.sizeOptionsFlow.value
                    val updatedOptions = currentOptions.map { option ->
                        if (option.uuid == uuid) {
                            option.copy(selected = !option.selected)
                        } else {
                            option
                        }
                    }
                    fragment.viewModel.sizeOptionsFlow.value = updatedOptions
            }

            5 -> {
                // Material options follow the same toggle rule, so a repeated tap on one option
                // clears it again.
                val uuid = it as UUID
                    // Handle material option selection
                    val currentOptions = fragment.viewModel.materialOptionsFlow.value
                    val updatedOptions = currentOptions.map { option ->
                        if (option.uuid == uuid) {
                            option.copy(selected = !option.selected)
                        } else {
                            option
                        }
                    }
                    fragment.viewModel.materialOptionsFlow.value = updatedOptions
            }

            6 -> {
                // Color options follow the same toggle rule, applied to colorOptionsFlow.
                val uuid = it as UUID
                    // Handle color option selection
                    val currentOptions = fragment.viewModel.colorOptionsFlow.value
                    val updatedOptions = currentOptions.map { option ->
                        if (option.uuid == uuid) {
                            option.copy(selected = !option.selected)
                        } else {
                            option
                        }
                    }
                    fragment.viewModel.colorOptionsFlow.value = updatedOptions
            }

            else -> {
                // Mode 7 lands here, and so does any other value, including negative ones; all of
                // them toggle tags.
                val uuid = it as UUID
                    // Handle tag option selection
                    val currentOptions = fragment.viewModel.tagOptionsFlow.value
                    val updatedOptions = currentOptions.map { option ->
                        if (option.uuid == uuid) {
                            option.copy(selected = !option.selected)
                        } else {
                            option
                        }
                    }
                    fragment.viewModel.tagOptionsFlow.value = updatedOptions
            }
        }
    }
}
