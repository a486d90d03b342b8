// Plain declarations of Material's bottom sheet dialog, its behavior's callbacks and edge-to-edge callback, used by app/util/MultiTypeHolder.
package sheets

import android.view.View
import android.view.Window
import viewcompat.WindowInsetsState

class EdgeToEdgeCallback(@JvmField val sheet: View, @JvmField val insets: WindowInsetsState) {
    fun setWindow(window: Window?) {}
}

abstract class SheetBehavior {
    abstract val callbacks: ArrayList<EdgeToEdgeCallback>
}

abstract class SheetDialog {
    @JvmField var edgeToEdgeCallback: EdgeToEdgeCallback? = null
    abstract val behavior: SheetBehavior
    abstract val sheetView: View
    abstract val window: Window?
}
