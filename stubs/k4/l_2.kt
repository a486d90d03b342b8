// Plain declaration of Material's NavigationBarView (shrunk k4.l_2: reselected listener f, selected listener e), used by the reselect branch (kind 0) of app/support/DispatchListener.
package k4

import android.view.MenuItem

abstract class l_2 {
    abstract val f: Any?
    abstract val e: Listener?
    abstract val selectedItemId: Int

    interface Listener {
        fun a(item: MenuItem): Boolean
    }
}
