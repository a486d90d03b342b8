/*
 * Handles two kinds of activity results. Kind 0 reads a sign-in result and, when it succeeded with
 * an id token, reauthenticates through the view model. Any other kind treats the result as a
 * Boolean notification permission answer, enabling content or explaining that notifications are
 * needed.
 */
package app.presentation.handlers

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.MoreFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.dialogs.DialogUtils
import kotlinx.coroutines.launch

class MoreActivityResultCallback(val fragment: MoreFragment, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val frag = fragment
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                // Any result other than RESULT_OK is ignored, so a cancelled sign-in changes
                // nothing.
                if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                    val account = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data).result as GoogleSignInAccount
                    val idToken = account.idToken
                    // If the account has no id token, nothing happens.
                    if (idToken != null) {
                        val vm = frag.viewModel
                        // The view model's scope lets reauthentication continue after this
                        // callback returns.
                        vm.viewModelScope.launch {
                            vm.reauthenticate(idToken)
                        }
                    }
                }
            }
            else -> {
                // The result must be a Boolean here, or the cast throws.
                val enabled = (result as Boolean)
                if (enabled) {
                    // On a grant, the button is hidden and content is enabled.
                    frag.binding.buttonMore.visibility = View.GONE
                    frag.setContentEnabled(true)
                } else {
                    // On a denial, a dialog with a single OK button asks the user to enable
                    // notifications. Its listener is AlertButtonListener with kind 15.
                    DialogUtils.showConfirmationDialog(
                        frag.requireContext(),
                        frag.getString(R.string.oops),
                        frag.getString(R.string.please_enable_notifications),
                        frag.getString(R.string.ok_button),
                        null,
                        AlertButtonListener(15),
                        null,
                    )
                }
            }
        }
    }
}
