/*
 * Reacts to focus changes on input views, and kind chooses both the target type and the behavior.
 * The calendar event and notes editors set a mode field to 2 when focused and refresh their
 * options menu. The account editor validates its field when focus leaves. The remaining kinds
 * forward the change to a delegate object.
 */
package app.presentation.handlers

import android.view.View
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment
import com.norlanor.norlanor.presentation.fragments.EditAccountFragment
import com.norlanor.norlanor.presentation.fragments.EditCrystalNotesFragment
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType

// The kind selects which kind of target this listener was created for.
class FocusChangeListener(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as CalendarEventFragment
                if (hasFocus) {
                    fragment.mode = 2
                }
                // This runs on both focus gain and focus loss, so the activity rebuilds its
                // options menu from the current mode. It is skipped when the fragment has no
                // activity.
                fragment.activity?.invalidateOptionsMenu()
            }
            1 -> {
                val fragment = target as EditAccountFragment
                if (!hasFocus) {
                    // Only NAME and EMAIL edits are validated when focus leaves, and other edit
                    // types pass unchecked.
                    when (fragment.viewModel.editType.value) {
                        EditAccountType.NAME -> fragment.validateName()
                        EditAccountType.EMAIL -> fragment.validateInputField()
                        else -> {}
                    }
                }
            }
            2 -> {
                val fragment = target as EditCrystalNotesFragment
                if (hasFocus) {
                    fragment.menuMode = 2
                }
                fragment.activity?.invalidateOptionsMenu()
            }
            3 -> {
                val delegate = target as u4.c_2
                delegate.t(delegate.u())
            }
            else -> {
                // Every kind above 3, and any negative kind, reaches this branch.
                val delegate = target as u4.i_2
                delegate.l = hasFocus
                delegate.q()
                if (!hasFocus) {
                    delegate.t(false)
                    delegate.m = false
                }
            }
        }
    }
}
