/*
 * Handles a click in a dialog on MoreFragment, with mode choosing the action. Mode 0 starts
 * deleteAccount in the view model's scope and cancels the dialog. Mode 1 pops the fragment's back
 * stack. Any other mode starts a Google sign-in intent when hasGoogleAccount is set; otherwise it
 * opens a second dialog with a masked password field, and that dialog's positive button hands the
 * field to DialogClickListener.
 */
package app.presentation.handlers

import android.content.DialogInterface
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import com.norlanor.norlanor.presentation.fragments.MoreFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout

class MoreDialogListener(
    val fragment: MoreFragment,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                val model = fragment.viewModel
                // The sign-out sequence runs in the view model's scope, so it outlives this dialog;
                // the dialog is cancelled right after launching, not after the job finishes.
                model.viewModelScope.launch { model.deleteAccount() }
                di.cancel()
            }
            1 -> {
                fragment.findNavController().popBackStack()
            }
            else -> {
                // Accounts with hasGoogleAccount get the sign-in intent and return at once, so the
                // password dialog is built only for the other accounts.
                if (fragment.viewModel.hasGoogleAccount) {
                    val clientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
                    // The default options with an ID token for the server and the email.
                    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientId)
                        .requestEmail()
                        .build()
                    // The sign-in outcome is not handled in this listener; it reaches whatever
                    // receives results from openLinkLauncher.
                    fragment.openLinkLauncher.launch(
                        GoogleSignIn.getClient(fragment.requireContext(), options).signInIntent
                    )
                    return
                }

                // The input layout gets equal left and right padding from one dimension resource.
                // Its box stroke is set to zero both at rest and when focused.
                val inputLayout = TextInputLayout(fragment.requireContext(), null)
                inputLayout.setPadding(
                    fragment.resources.getDimensionPixelOffset(2131165334),
                    0,
                    fragment.resources.getDimensionPixelOffset(2131165334),
                    0
                )
                val editText = EditText(fragment.requireContext())
                editText.setTextColor(fragment.requireContext().getColor(2131099770))
                editText.inputType = 128 // InputType.TYPE_TEXT_VARIATION_PASSWORD
                // The transformation masks the typed characters on screen, in addition to the
                // input type set above.
                editText.transformationMethod = PasswordTransformationMethod()
                inputLayout.addView(editText)
                inputLayout.boxStrokeWidth = 0
                inputLayout.boxStrokeWidthFocused = 0

                val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setTitle(fragment.getString(2132018691))
                builder.setMessage(fragment.getString(2132018791))
                builder.setView(inputLayout)
                val okText = fragment.getString(2132019162)
                // The EditText itself is passed, not its text, so nothing typed is read in this
                // listener.
                builder.setPositiveButton(okText, DialogClickListener(3, editText, fragment))
                val cancelText = fragment.getString(2132017586)
                builder.setNegativeButton(cancelText, AlertButtonListener(13))
                val dialog = builder.create()
                dialog.show()
            }
        }
    }
}
