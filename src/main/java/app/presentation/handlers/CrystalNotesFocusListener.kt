/*
 * Listens for focus changes on the notes input, with mode choosing the behaviour. Mode 0 marks the
 * notes state as focused when the field gains focus. Any other mode acts when the field loses
 * focus: it compares the typed text with the saved title. If the text differs and is not empty, it
 * is saved; if the field is empty, the saved title is put back and an error dialog is shown.
 */
package app.presentation.handlers

import android.view.View
import ui.DialogUtils
import app.state.NotesFocused
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment

class CrystalNotesFocusListener(private val fragment: CrystalNotesFragment, private val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                    if (hasFocus) {
                        // User started editing - update state
                        fragment.getViewModel().notesState.value = NotesFocused
                    }
                }

            else -> {
                // Work happens only on losing focus; gaining focus does nothing in this mode.
                if (!hasFocus) {
                    // User finished editing - save if changed
                    val currentText = fragment._binding!!.notesInput.text.toString()
                    // The saved title is resolved to a string with the current context so it can
                    // be compared with the raw field text.
                    val savedText = fragment.getViewModel().titleResId.value.asString(fragment.requireContext())

                    // Unchanged text causes no save and no dialog. Example: saved "Quartz", field
                    // "Quartz": nothing happens.
                    if (currentText != savedText) {
                        // Only an empty field is rejected; whitespace-only text counts as
                        // non-empty and is saved. Example: saved "Quartz", field "" resets to
                        // "Quartz" and shows the dialog, while "Amethyst" is saved through
                        // updateCrystalName.
                        if (currentText.isNotEmpty()) {
                            fragment.getViewModel().updateCrystalName(currentText)
                        } else {
                            // Reset to saved value when empty
                            fragment._binding!!.notesInput.setText(
                                fragment.getViewModel().titleResId.value.asString(
                                    fragment.requireContext()
                                )
                            )
                            // Show error dialog
                            DialogUtils.showAlert(
                                context = fragment.requireContext(),
                                title = fragment.getString(R.string.error),
                                message = fragment.getString(R.string.crystal_name_cannot_be_empty),
                                positiveButtonText = fragment.getString(R.string.ok_button),
                                negativeButtonText = null,
                                onPositiveClick = { },
                                onNegativeClick = null
                            )
                        }
                    }
                }
            }
        }
    }
}
