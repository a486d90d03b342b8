// Plain declarations of RecyclerView's view bounds callback, layout manager and layout params (decor insets), used by app/util/MultiTypeHolder.
package recycler

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

interface BoundsCallback {
    fun getChildAt(i: Int): View
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getChildStart(view: View): Int
    fun getChildEnd(view: View): Int
}

abstract class LayoutManager {
    abstract val layoutWidth: Int
    abstract fun getChildAt(i: Int): View
    abstract fun getPaddingLeft(): Int
    abstract fun getPaddingRight(): Int
}

class RecyclerLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField val decorInsets = Rect()
}
