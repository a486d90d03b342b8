// Plain declarations of Material's text-field end-icon delegates under the shrunk names
// app/presentation/handlers/FocusChangeListener uses: the clear-text delegate (c_2: t = animate the
// icon, u = should it show) and the dropdown delegate (i_2: l = field has focus, m = popup dirty,
// q = refresh the icon state, t = set the icon checked); FragmentClickListener's end-icon clicks:
// i / f = the text field, q = refresh the icon state, i_2.u = show the dropdown, s_2 = the password toggle.
package u4

import android.widget.EditText

abstract class c_2 {
    abstract fun t(show: Boolean)
    abstract fun u(): Boolean
    @JvmField var i: EditText? = null
    abstract fun q()
}

abstract class i_2 {
    @JvmField var l: Boolean = false
    @JvmField var m: Boolean = false
    abstract fun q()
    abstract fun t(checked: Boolean)
    abstract fun u()
}

abstract class s_2 {
    @JvmField val f: EditText? = null
    abstract fun q()
}
