// Plain declarations of appcompat widget internals (shrunk m.G0_2 item-hover listener, m.i_2 Toolbar's item-click listener), used by app/support/DispatchListener;
// ListPopupWindow (ListPopup: F its dropdown-always-visible flag, c() show), AppCompatSpinner (P_2) with its popup, its
// DropdownPopup (M_2: O anchor, M visible rect, s() computeContentWidth) and the API 16/17 helpers (F_2, G), used by
// app/presentation/handlers/LayoutListener kinds 3 to 6.
package m

interface G0_2 {
    fun e(menu: l.k_2, itemImpl: l.n_2)
    fun m(menu: l.k_2, itemImpl: l.n_2)
}

abstract class i_2 {
    abstract val a: Any?
}

abstract class ListPopup {
    @JvmField var F: Boolean = false
    abstract fun c()
    abstract fun dismiss()
}

interface SpinnerPopup {
    fun a(): Boolean
    fun l(textDirection: Int, textAlignment: Int)
}

abstract class P_2(context: android.content.Context) : android.widget.Spinner(context) {
    abstract val internalPopup: SpinnerPopup
    abstract val f_3: SpinnerPopup
}

abstract class M_2 : ListPopup() {
    abstract val O: android.view.View
    @JvmField val M = android.graphics.Rect()
    abstract fun s()
}

object F_2 {
    @JvmStatic fun a(observer: android.view.ViewTreeObserver, listener: android.view.ViewTreeObserver.OnGlobalLayoutListener) =
        observer.removeOnGlobalLayoutListener(listener)
}

object G {
    @JvmStatic fun a(view: android.view.View): Int = view.textAlignment
    @JvmStatic fun b(view: android.view.View): Int = view.textDirection
}
