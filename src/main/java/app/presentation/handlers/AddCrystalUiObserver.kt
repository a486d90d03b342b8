/*
 * Applies each value a flow emits to the add-crystal fragment's views, dialogs or navigation, with
 * the branch picked by the stateKey string fixed at construction. One collector therefore handles
 * one kind of value, and a key matching no StateKeys name makes emit do nothing. Each branch casts
 * the value unchecked to Boolean, Crystal, String, AddType or UiEvent, so a flow of the wrong type
 * for its key throws on its first emission.
 */
package app.presentation.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import app.crystals.Crystal
import app.presentation.state.UiEvent
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.viewmodels.AddType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.FlowCollector

class AddCrystalUiObserver(private val fragment: AddCrystalFragment, private val stateKey: String) : FlowCollector<Any?> {

    /**
     * Only the names are used: a stateKey must equal one of them exactly, case included, to select
     * a branch.
     */
    enum class StateKeys {
        INITIAL_STATE,
        PREVIEW_IMAGE,
        ZOOMED,
        ERROR,
        COLLECTING_DATA,
        VISIBLE,
        EMAIL,
        EMAIL_VALUE,
        DATE,
        UI_CONFIG,
        IS_SAVING,
    }
    /**
     * A null value throws in every branch except VISIBLE, which skips null.
     */
    override suspend fun emit(value: Any?) {
        when (stateKey) {
            StateKeys.INITIAL_STATE.name -> {
                val isSelected = value as Boolean
                fragment.binding.firstImageText.icon.isSelected = isSelected
            }
            StateKeys.PREVIEW_IMAGE.name -> {
                val isSelected = value as Boolean
                fragment.binding.secondImageText.icon.isSelected = isSelected
            }
            StateKeys.ZOOMED.name -> {
                val isSelected = value as Boolean
                fragment.binding.thirdImageText.icon.isSelected = isSelected
            }
            // True hides the collection hint; false changes nothing, so the hint is never shown
            // again from here.
            StateKeys.ERROR.name -> {
                val hasError = value as Boolean
                if (hasError) {
                    fragment.setCollectionHintVisible(false)
                }
            }
            // Only true calls updateFieldStrokeColors(false); false leaves the stroke colours as
            // they are.
            StateKeys.COLLECTING_DATA.name -> {
                val isCollectingData = value as Boolean
                if (isCollectingData) {
                    fragment.updateFieldStrokeColors(false)
                }
            }
            // For Crystal.OTHER the other-type field shows, and the sections show only if
            // hasPermission is also true; e.g. OTHER with hasPermission false gives field visible,
            // sections hidden, while any other crystal hides both.
            StateKeys.VISIBLE.name -> {
                if (value != null) {
                    val crystalVal = value as Crystal
                    fragment.binding.textFieldOther.visibility = if (crystalVal === Crystal.OTHER) View.VISIBLE else View.GONE
                    fragment.setSectionsVisible(crystalVal === Crystal.OTHER && fragment.viewModel.hasPermission);
                }
            }
            // True hides the image hint; false does nothing.
            StateKeys.EMAIL.name -> {
                val errorMsg = value as Boolean
                if (errorMsg) {
                    fragment.setImageHintVisible(false);
                }
            }
            StateKeys.EMAIL_VALUE.name -> {
                val titleRes = value as String
                fragment.binding.titleText.setText(titleRes)
            }
            // After the text is replaced the cursor moves to its end, e.g. "Amethyst" puts the
            // selection at 8; a missing edit text skips both steps.
            StateKeys.DATE.name -> {
                val titleRes = value as String
                val editText = fragment.binding.textFieldOther.editText
                if (editText != null) {
                    editText.setText(titleRes);
                    editText.setSelection(editText.length());
                }
            }
            // Only EDIT alters the views: it hides the crystal type field, fills its edit text,
            // which must exist or !! throws, and shows the other-type field.
            StateKeys.UI_CONFIG.name -> {
                val uiConfig = value as AddType
                when (uiConfig) {
                    AddType.EDIT -> {
                        fragment.binding.textCrystalType.visibility = View.GONE
                        fragment.binding.textCrystalType.editText!!.setText(2132018683);
                        fragment.binding.textFieldOther.visibility = View.VISIBLE;
                    }
                    else -> {
                    }
                }
            }
            StateKeys.IS_SAVING.name -> {
                val uiEvent = value as UiEvent
                when (uiEvent) {
                    is UiEvent.ShowError -> {
                        // Loading is cleared before the dialog appears; the OK button's empty
                        // listener only lets the dialog dismiss itself.
                        fragment.setLoadingState(false)
                        val title = fragment.getString(R.string.error)
                        // requireContext throws if the fragment is no longer attached when the
                        // event arrives.
                        val message = uiEvent.message.resolve(fragment.requireContext())

                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(fragment.requireContext().getText(android.R.string.ok)) { _, _ ->
                            }
                            .show()
                    }

                    is UiEvent.HideLoading -> {
                        fragment.setLoadingState(false)
                    }

                    is UiEvent.ShowLoading -> {
                        fragment.setLoadingState(true)
                    }

                    is UiEvent.NavigateBack -> {
                        fragment.findNavController().navigateUp()
                    }
                }
            }
        }

    }
}
