/*
 * Starts sign-up from the welcome screen by navigating with a bundle that marks a sign-up,
 * onboarding flow.
 */
package app.presentation.handlers

import android.view.View
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import androidx.core.os.bundleOf
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.WelcomeFragment

class WelcomeButtonClickListener(private val darkMode: Boolean, private val fragment: WelcomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navController = NavigationHelper.findNavController(fragment)
        val destination = R.id.welcomeFragment
        // The darkMode entry is always true here; the constructor flag only chooses between the
        // dark and auth destination ids below.
        val bundle = bundleOf(
            "AuthType" to "SIGN_UP",
            "darkMode" to true,
            "onboarding" to true
        )
        Helpers.navigateToDestination(
            navController,
            if (this.darkMode) R.id.dark else R.id.authFragment,
            if (this.darkMode) R.id.dark else R.id.authFragment,
            bundle,
        )
    }
}
