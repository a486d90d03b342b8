package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One onboarding page: title, body text (none on the last page) and picture. */
class OnboardingPage(@StringRes val title: Int, @StringRes val content: Int?, @DrawableRes val image: Int)
