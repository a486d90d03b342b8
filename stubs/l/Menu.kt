// Plain declarations of appcompat's menu internals (shrunk l.*: menu builder and its callback, item, cascading popup and its menu info,
// standard popup D_2), used by app/support/DispatchListener and app/presentation/handlers/LayoutListener kinds 3 and 4.
package l

import android.os.Handler
import android.view.Menu
import android.view.MenuItem

interface i_2 {
    fun c(menu: k_2, item: MenuItem): Boolean
    fun k(menu: k_2)
}

abstract class k_2 : Menu

abstract class n_2 : MenuItem

abstract class e_2 {
    abstract val n: Handler
    abstract val p: List<d_2>
    abstract val w: android.view.View?
    abstract fun a(): Boolean
    abstract fun dismiss()
}

abstract class d_2 {
    abstract val a: m.ListPopup
    abstract val b: k_2?
}

abstract class D_2 {
    abstract val p: m.ListPopup
    abstract val u: android.view.View?
    abstract fun a(): Boolean
    abstract fun dismiss()
}

// kotlin-reflect's type table built from a class proto's table, used by app/calendar/DispatchingLambda kind 2.
class m_2(val table: Any?)
