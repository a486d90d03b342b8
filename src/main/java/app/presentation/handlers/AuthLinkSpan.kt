/*
 * Makes a span of text act as a link on the auth screen, with kind choosing the action. Kind 0,
 * and any kind other than 0, 1 or 2, leaves the current screen and opens the auth screen again in
 * sign-in or sign-up form. The fragment's onboarding, paywall and darkMode flags are passed
 * through in a bundle. Kinds 1 and 2 open the privacy and terms URLs from string resources. Every
 * kind draws its text the same way, in the color from colorRes.
 */
package app.presentation.handlers

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.AuthFragment

class AuthLinkSpan(private val fragment: AuthFragment, private val colorRes: Int, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> { // Switch to sign in
                    val navController = fragment.findNavController()
                    // Popping first means the new auth screen replaces this one on the back stack
                    // rather than stacking on top of it.
                    navController.popBackStack()

                    Helpers.navigateToDestination(
                        navController = navController,
                        actionId = when {
                            fragment.onboarding -> R.id.signUpOnboardingFragment
                            fragment.paywall -> R.id.signUpPaywallFragment
                            else -> R.id.signUpFragment
                        },
                        destinationId = R.id.authFragment,
                        bundle = bundleOf(
                            "AuthType" to "SIGN_IN",
                            "darkMode" to fragment.darkMode,
                            "onboarding" to fragment.onboarding,
                            "paywall" to fragment.paywall,
                            "isAfterOnboarding" to fragment.isAfterOnboarding
                        )
                    )
            }

            1 -> { // Privacy policy link
                    val url = fragment.getString(R.string.privacy_url)
                    // Each URL comes from a string resource at click time, so it follows the
                    // current locale's resources.
                    fragment.openExternalLink(url)
            }

            2 -> { // Terms of service link
                    val url = fragment.getString(R.string.terms_url)
                    fragment.openExternalLink(url)
            }

            else -> { // Switch to sign up
                    val navController = fragment.findNavController()
                    // The same pop-then-navigate order as the sign-in branch, with an AuthType of
                    // SIGN_UP.
                    navController.popBackStack()

                    Helpers.navigateToDestination(
                        navController = navController,
                        actionId = when {
                            fragment.onboarding -> R.id.signUpOnboardingFragment
                            fragment.paywall -> R.id.signUpPaywallFragment
                            else -> R.id.signUpFragment
                        },
                        destinationId = R.id.authFragment,
                        bundle = bundleOf(
                            "AuthType" to "SIGN_UP",
                            "darkMode" to fragment.darkMode,
                            "onboarding" to fragment.onboarding,
                            "paywall" to fragment.paywall
                        )
                    )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // All four branches are identical, so kind has no effect on how the span is drawn.
        when (kind) {
            0 -> { // Switch to sign in
                // super applies the default link styling first, and the color is overwritten after
                // it. The other default styling stays, while the reverse order would lose the
                // custom color.
                super.updateDrawState(ds)
                // requireContext throws if the fragment is not attached when the span is drawn.
                ds.color = fragment.requireContext().getColor(colorRes)
            }

            1 -> { // Privacy policy link
                super.updateDrawState(ds)
                ds.color = fragment.requireContext().getColor(colorRes)
            }

            2 -> { // Terms of service link
                super.updateDrawState(ds)
                ds.color = fragment.requireContext().getColor(colorRes)
            }

            else -> { // Switch to sign up
                super.updateDrawState(ds)
                ds.color = fragment.requireContext().getColor(colorRes)
            }
        }
    }
}
