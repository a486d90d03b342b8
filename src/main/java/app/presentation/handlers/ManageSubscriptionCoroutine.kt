/*
 * Sends the user to the store's subscription management page when the view model reports that
 * billing is being managed, and otherwise navigates from the more screen to the in-app
 * subscription screen.
 */
package app.presentation.handlers

import android.content.Intent
import android.net.Uri
import app.navdata.NavAction
import app.navigation.NavigationHelper
import app.util2.Helpers
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.MoreFragment

suspend fun manageSubscriptionCoroutine(fragment: MoreFragment) {
    if (fragment.getViewModel().isManagingBilling()) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
    } else {
        val action = NavAction(R.id.action_moreFragment_to_subscriptionFragment)
        Helpers.navigateWithAction(NavigationHelper.findNavController(fragment), action)
    }
}
