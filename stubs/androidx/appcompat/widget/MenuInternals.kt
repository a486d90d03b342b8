/*
 * appcompat's private ActionMenuView and Toolbar fields under the shrunk names the menu branches of
 * app/support/DispatchListener read (H/C: item-click listener and menu callback; N: menu host helper
 * with its providers c; P, V; a_2: the menu view with its presenter A): plain declarations.
 */
package androidx.appcompat.widget

abstract class MenuHostFields {
    abstract val c: Any?
}

abstract class PresenterFields {
    abstract fun f(): Boolean
}

private fun absent(): Nothing = throw UnsupportedOperationException("appcompat internals are not part of this build")

val ActionMenuView.H: Any? get() = absent()
val ActionMenuView.C: l.i_2? get() = absent()
val ActionMenuView.A: PresenterFields? get() = absent()
val Toolbar.N: MenuHostFields get() = absent()
val Toolbar.P: Any? get() = absent()
val Toolbar.V: l.i_2? get() = absent()
val Toolbar.a_2: ActionMenuView get() = absent()
