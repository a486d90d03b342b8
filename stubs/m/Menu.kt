// Plain declarations of appcompat widget internals (shrunk m.G0_2 item-hover listener, m.i_2 Toolbar's item-click listener), used by app/support/DispatchListener.
package m

interface G0_2 {
    fun e(menu: l.k_2, itemImpl: l.n_2)
    fun m(menu: l.k_2, itemImpl: l.n_2)
}

abstract class i_2 {
    abstract val a: Any?
}
