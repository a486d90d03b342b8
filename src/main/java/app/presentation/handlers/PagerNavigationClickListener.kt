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
                val currentItem = fragment.binding!!.viewPagerUserGuide.currentItem
                // Index 2 is treated as the last page, so the pager is assumed to hold three
                // pages. On that page the dialog is closed instead of advancing.
                if (currentItem == 2) {
                    fragment.dismiss()
                } else {
                    fragment.binding!!.viewPagerUserGuide.setCurrentItem(currentItem + 1, true)
                }
            }
            else -> {
                val currentItem = fragment.binding!!.viewPagerUserGuide.currentItem
                fragment.binding!!.viewPagerUserGuide.setCurrentItem(currentItem - 1, true)
            }
        }
    }
}
