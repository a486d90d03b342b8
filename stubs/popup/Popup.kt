// Plain declarations of an anchored popup library's view and window (only their anchor views), used by
// app/presentation/handlers/LayoutListener kinds 1 and 2.
package popup

import android.view.View

abstract class AnchoredPopupView {
    abstract val anchorView: View
}

abstract class AnchoredPopupWindow {
    abstract val anchorView: View
}
