/*
 * Clears focus from a text field when the soft keyboard's Done action fires, for either the
 * add-crystal name field or the crystal notes field, chosen by caseId.
 */
package app.presentation.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment

class EditorDoneListener(
    val caseId: Int,
    val fragment: Fragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // caseId 0 expects an AddCrystalFragment; any other value expects a CrystalNotesFragment,
        // and a mismatched fragment throws ClassCastException.
        when (caseId) {
            0 -> {
                val addFrag = fragment as AddCrystalFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val binding = addFrag.binding!!
                    val editText = binding.nameInput.getEditText()!!
                    editText.clearFocus()
                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs after focus is cleared.
                return false
            }
            else -> {
                val frag = fragment as CrystalNotesFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val binding = frag._binding!!
                    val editText = binding.notesInput as EditText
                    editText.clearFocus()
                }
                return false
            }
        }
    }
}
