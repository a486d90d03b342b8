/*
 * Deletes the account through the view model, then navigates up once that call returns.
 */
package app.presentation.handlers

import app.navigation.NavigationHelper
import com.norlanor.norlanor.presentation.fragments.MoreFragment

suspend fun signOutCoroutine(fragment: MoreFragment) {
    fragment.getViewModel().deleteAccount()
    NavigationHelper.findNavController(fragment).navigateUp()
}
