/*
 * Handles onboarding button clicks by running the fragment action chosen by the code fixed at
 * construction.
 */
package app.presentation.handlers

import android.view.View
import com.norlanor.norlanor.presentation.fragments.OnboardingFragment

// action selects which onboarding button this listener serves.
class OnboardingClickListener(
    private val fragment: OnboardingFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Action 0 requests the notification permission through the fragment's result
            // launcher.
            0 -> fragment.resultLauncher.launch("android.permission.POST_NOTIFICATIONS")
            1 -> fragment.completeOnboarding()
            2 -> {
                // Moves the pager one page forward with smooth scrolling; a null binding throws
                // here.
                val currentItem = fragment.binding!!.viewPagerOnboarding.currentItem
                fragment.binding!!.viewPagerOnboarding.setCurrentItem(currentItem + 1, true)
            }

            3 -> fragment.navigateToNextScreen()
            else -> fragment.navigateToNextScreen()
        }
    }
}
