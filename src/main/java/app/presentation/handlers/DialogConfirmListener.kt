package app.presentation.handlers

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Yes of the editors' "Exit? Are you sure?" dialog (kind 1 the calendar event, 3 the crystal notes):
 * leaves the editor without saving.
 */
class DialogConfirmListener(val fragment: Fragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
