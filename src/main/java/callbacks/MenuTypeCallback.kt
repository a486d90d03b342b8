package callbacks

import android.view.Menu
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType

/**
 * Observer body for the account editor's menu (kind 11): as the edited field's type changes, the
 * edit-account item is shown for the types it acts on (email, password) and the catalogue items are hidden.
 */
class MenuTypeCallback(val menu: Menu, val kind: Int) : (Any?) -> Any? {
    override fun invoke(type: Any?): Any? {
        menu.findItem(R.id.filter)?.isVisible = false
        menu.findItem(R.id.reset)?.isVisible = false
        menu.findItem(R.id.see_all)?.isVisible = false
        menu.findItem(R.id.edit_account)?.isVisible = type == EditAccountType.EMAIL || type == EditAccountType.PASSWORD
        return Unit
    }
}
