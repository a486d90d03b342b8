/*
 * Moves through the three user guide pages. Kind 0 goes one page back, and other kinds go one page
 * forward.
 */
package app.presentation.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.norlanor.norlanor.presentation.fragments.UserGuideFragment

class UserGuideClickListener(val fragment: UserGuideFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val frag = fragment
        if (kind == 0) {
            frag.binding!!.viewPagerUserGuide.setCurrentItem(frag.binding!!.viewPagerUserGuide.currentItem - 1, true)
        } else {
            val pos = frag.binding!!.viewPagerUserGuide.currentItem
            // Page index 2 is the last page, so a forward click there leaves the guide instead of
            // scrolling.
            if (pos == 2) {
                frag.findNavController().navigateUp()
            } else {
                // The true argument animates the move to the next page.
                frag.binding!!.viewPagerUserGuide.setCurrentItem(pos + 1, true)
            }
        }
    }
}
