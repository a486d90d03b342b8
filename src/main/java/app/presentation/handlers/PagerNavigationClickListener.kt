package app.presentation.handlers

import android.view.View
import androidx.viewpager2.widget.ViewPager2

// mode 0 moves to the next page or closes the dialog on the last one, any other mode moves back
class PagerNavigationClickListener(
    val fragment: UserGuideDialogFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val currentItem = (fragment.binding!!.root2 as ViewPager2).currentItem
                // Index 2 is treated as the last page, so the pager is assumed to hold three
                // pages. On that page the dialog is closed instead of advancing.
                if (currentItem == 2) {
                    fragment.e0(false, false)
                } else {
                    (fragment.binding!!.root2 as ViewPager2).c(currentItem + 1, true)
                }
            }
            else -> {
                val currentItem = (fragment.binding!!.root2 as ViewPager2).currentItem
                (fragment.binding!!.root2 as ViewPager2).c(currentItem - 1, true)
            }
        }
    }
}
