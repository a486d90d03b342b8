package app.presentation.handlers

import android.content.DialogInterface
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import app.coroutines.CoroutineLauncher
import app.navigation.NavigationHelper
import app.viewmodel.coroutines.RestorePurchasesJob
import com.norlanor.norlanor.presentation.fragments.MoreFragment
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.I_2
import com.google.android.material.textfield.TextInputLayout

/**
 * One click listener for several dialogs on the More screen; mode picks the action, and any mode
 * other than 0 or 1 falls into the sign-in or password branch.
 */
class MoreDialogListener(
    val fragment: MoreFragment,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                val model = fragment.viewModel
                // Runs RestorePurchasesJob in the view model's scope so the restore outlives this
                // dialog; the dialog is cancelled right after launching, not after the job
                // finishes.
                CoroutineLauncher.x(
                    androidx.lifecycle.W_2.i(model),
                    null,
                    0,
                    RestorePurchasesJob(model),
                    3
                )
                di.cancel()
            }
            1 -> {
                NavigationHelper.j(fragment).o()
            }
            else -> {
                // A Google-linked account re-authenticates through Google sign-in; without one, a
                // password prompt is shown instead.
                if (fragment.viewModel.hasGoogleAccount) {
                    val defaultOptions = GoogleSignInOptions.r
                    HashSet<Scope>()
                    HashMap<Int, Any>()
                    I_2.i(defaultOptions)
                    // Copies the default options' scopes into a new set so the additions below
                    // change only this request.
                    val scopes = HashSet(defaultOptions.b)
                    val serverClientId = defaultOptions.n
                    val account = defaultOptions.c
                    val hostedDomain = defaultOptions.o
                    val extensions = GoogleSignInOptions.g(defaultOptions.p)
                    val logSessionId = defaultOptions.q

                    val clientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

                    I_2.e(clientId)
                    // Fails if the default options already carry a different server client id,
                    // since one request can hold only one.
                    I_2.a(
                        "two different server client ids provided",
                        serverClientId == null || serverClientId == clientId
                    )
                    scopes.add(GoogleSignInOptions.s)
                    // When both scopes are present, the second is dropped so only one of the pair
                    // is requested.
                    if (scopes.contains(GoogleSignInOptions.v)) {
                        val scope: Scope = GoogleSignInOptions.u
                        if (scopes.contains(scope)) {
                            scopes.remove(scope)
                        }
                    }
                    // Adds one more scope whenever there is no preset account or the scope set is
                    // non-empty; after the add above, the set is never empty here.
                    if (account == null || !scopes.isEmpty()) {
                        scopes.add(GoogleSignInOptions.t)
                    }
                    val options = GoogleSignInOptions(
                        3,
                        ArrayList(scopes),
                        account,
                        true,
                        defaultOptions.e,
                        defaultOptions.f,
                        clientId,
                        hostedDomain,
                        extensions,
                        logSessionId
                    )
                    fragment.openLinkLauncher.a(
                        android.support.v4.media.session.a.z(fragment.requireContext(), options).c()
                    )
                    // Returns so the password dialog below is not also shown.
                    return
                }

                val inputLayout = TextInputLayout(fragment.requireContext(), null)
                inputLayout.setPadding(
                    fragment.resources.getDimensionPixelOffset(2131165334),
                    0,
                    fragment.resources.getDimensionPixelOffset(2131165334),
                    0
                )
                val editText = EditText(fragment.requireContext())
                editText.setTextColor(fragment.requireContext().getColor(2131099770))
                // Input type 128 is the password text variation; the transformation method below
                // masks the characters as they are typed.
                editText.inputType = 128 // InputType.TYPE_TEXT_VARIATION_PASSWORD
                editText.transformationMethod = PasswordTransformationMethod()
                inputLayout.addView(editText)
                // Zero stroke widths hide the input box outline, both unfocused and focused.
                inputLayout.boxStrokeWidth = 0
                inputLayout.boxStrokeWidthFocused = 0

                val builder = c4.b_2(fragment.requireContext())
                val params = builder.c as g.b_2
                params.d = fragment.getString(2132018691)
                params.f = fragment.getString(2132018791)
                params.p = inputLayout
                val okText = fragment.getString(2132019162)
                // The OK button hands the EditText to DialogClickListener, which reads the entered
                // password when pressed.
                builder.k(okText, DialogClickListener(3, editText, fragment))
                val cancelText = fragment.getString(2132017586)
                builder.j(cancelText, AlertButtonListener(13))
                val dialog = builder.a()
                dialog.show()
            }
        }
    }
}
