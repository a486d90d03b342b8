/*
 * Drives the email-and-password and Google sign-in and sign-up screen. onViewCreated reads the
 * arguments and shows the fields that fit the mode. It wires the field listeners, link spans,
 * buttons and forgot-password dialog, and hands a back callback, created disabled, to
 * AuthLifecycleLauncher running in the view's lifecycle scope. submit runs the validate methods,
 * which set or clear each layout's error, then launches the email request. Google results return
 * through googleSignInLauncher, which passes the id token to the view model.
 */
package com.norlanor.norlanor.presentation.fragments

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.presentation.handlers.AuthFocusListener
import app.presentation.handlers.AuthLifecycleLauncher
import app.presentation.handlers.AuthLinkSpan
import app.presentation.handlers.CallbackHandlers
import app.presentation.handlers.DialogClickListener
import app.presentation.handlers.FieldErrorClearer
import app.viewmodel.coroutines.EmailSignInJob
import app.viewmodel.coroutines.SignInWithEmailCoroutine
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.AuthFragmentBinding
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel
import kotlinx.coroutines.launch

/**
 * Sign in or sign up with email and password, or with Google. The "AuthType" argument picks the
 * mode (SIGN_IN or SIGN_UP, the default); darkMode, onboarding, paywall and isAfterOnboarding say
 * where the user came from and travel on to the next auth or verify-email screen.
 */
class AuthFragment : Fragment() {
    var binding: AuthFragmentBinding? = null
    /**
     * viewModels scopes the model to this fragment, but it is built by the activity's default
     * factory.
     */
    val viewModel: AuthViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    /**
     * When arguments are null, all five flags keep false. isSignIn is true only when AuthType is
     * exactly "SIGN_IN", so a missing or other value gives sign-up.
     */
    var isSignIn = false
    var darkMode = false
    var onboarding = false
    var paywall = false
    var isAfterOnboarding = false

    /**
     * registerForActivityResult must run before the fragment starts, hence a property initializer.
     * A failed task or a missing token ends silently, and task.result is read only on success.
     */
    private val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        val idToken = if (task.isSuccessful) task.result.idToken else null
        if (idToken != null) viewModel.signInWithGoogle(idToken)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the destroyed view tree. From here on,
        // every binding!! throws until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("AuthFragment.onViewCreated()")
        arguments?.let {
            isSignIn = it.getString("AuthType") == "SIGN_IN"
            darkMode = it.getBoolean("darkMode")
            onboarding = it.getBoolean("onboarding")
            paywall = it.getBoolean("paywall")
            isAfterOnboarding = it.getBoolean("isAfterOnboarding")
        }
        val binding = binding!!
        binding.title.setText(if (isSignIn) R.string.auth_sign_in else R.string.auth_sign_up)
        binding.primaryButton.setText(if (isSignIn) R.string.auth_sign_in else R.string.auth_sign_up)
        // Sign-in asks only for email and password.
        val signUpOnly = if (isSignIn) View.GONE else View.VISIBLE
        binding.fullNameLayout.visibility = signUpOnly
        binding.confirmPasswordLayout.visibility = signUpOnly
        binding.forgotPassword.visibility = if (isSignIn) View.VISIBLE else View.GONE

        // The number given to each helper picks its field, and the two sets differ. For focus
        // listeners, full name is 0, email 1 and password 2. For error clearers, email is 0,
        // password 1 and confirm 2.
        binding.fullName.onFocusChangeListener = AuthFocusListener(this, 0)
        binding.email.onFocusChangeListener = AuthFocusListener(this, 1)
        binding.password.onFocusChangeListener = AuthFocusListener(this, 2)
        binding.email.addTextChangedListener(FieldErrorClearer(this, 0))
        binding.password.addTextChangedListener(FieldErrorClearer(this, 1))
        binding.confirmPassword.addTextChangedListener(FieldErrorClearer(this, 2))

        // "Sign in" / "Sign up" switches the mode; the legal line links the privacy policy and terms.
        binding.switchLink.text = linkText(
            getString(if (isSignIn) R.string.auth_switch_to_sign_up else R.string.auth_switch_to_sign_in),
            getString(if (isSignIn) R.string.auth_sign_up else R.string.auth_sign_in) to (if (isSignIn) 3 else 0),
        )
        // The second value of each pair is the kind passed to AuthLinkSpan. Privacy policy gets 1
        // and terms 2; the switch link above gets 3 in sign-in mode and 0 in sign-up.
        binding.legalText.text = linkText(
            getString(R.string.auth_legal),
            getString(R.string.auth_privacy_policy) to 1,
            getString(R.string.auth_terms) to 2,
        )
        // A TextView passes taps to its spans only through a movement method such as
        // LinkMovementMethod.
        binding.switchLink.movementMethod = LinkMovementMethod.getInstance()
        binding.legalText.movementMethod = LinkMovementMethod.getInstance()

        binding.primaryButton.setOnClickListener { submit() }
        binding.googleButton.setOnClickListener {
            // requestIdToken with the web client id makes the returned account carry the idToken
            // that the launcher callback reads.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            googleSignInLauncher.launch(GoogleSignIn.getClient(requireActivity(), options).signInIntent)
        }

        // "Forgot password?" asks for the address; DialogClickListener case 0 sends the reset mail.
        binding.forgotPassword.setOnClickListener {
            // The dialog's field starts with the email field's text as typed, untrimmed.
            val editText = EditText(requireContext())
            editText.setText(binding.email.text)
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.auth_forgot_password)
                .setView(editText)
                .setPositiveButton(R.string.ok_button, DialogClickListener(0, editText, this))
                .setNegativeButton(R.string.edit_text_cancel, null)
                .show()
        }

        // While a request runs, back is held (AuthLaunchBlock turns this on and off).
        val backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                CallbackHandlers.authBackCallback(null)
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        viewLifecycleOwner.lifecycleScope.launch { AuthLifecycleLauncher(this@AuthFragment, backCallback).start() }
    }

    /**
     * Only the first occurrence of each word gets a span, and a word not found is skipped and left
     * as plain text. For example, a word of length 5 found at index 40 is spanned over 40 to 45.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
     */
    private fun linkText(text: String, vararg links: Pair<String, Int>): SpannableString {
        val spannable = SpannableString(text)
        for ((word, kind) in links) {
            val start = text.indexOf(word)
            if (start >= 0) {
                spannable.setSpan(AuthLinkSpan(this, R.color.auth_link, kind), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    private fun submit() {
        val binding = binding!!
        val email = binding.email.text.toString().trim()
        val password = binding.password.text.toString()
        if (isSignIn) {
            // `or` does not short-circuit, so every validator runs and each field shows its own
            // error at once. An empty email and a 3-character password are both flagged in one
            // tap.
            if (!validateEmail() or !validatePassword()) return
            // The email is trimmed before sending, but the password is sent exactly as typed.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.SignInWithEmailCoroutine(email, password) }
        } else {
            // All four checks run for sign-up, and the full name is trimmed only after they pass.
            if (!validateFullName() or !validateEmail() or !validatePassword() or !validateConfirmPassword()) return
            val fullName = binding.fullName.text.toString().trim()
            viewLifecycleOwner.lifecycleScope.launch { EmailSignInJob(viewModel, email, password, fullName)() }
        }
    }

    fun validateFullName(): Boolean {
        val layout = binding!!.fullNameLayout
        // In sign-in mode the name field is hidden, so it always counts as valid there.
        val valid = isSignIn || !binding!!.fullName.text.isNullOrBlank()
        layout.error = if (valid) null else getString(R.string.auth_error_full_name)
        return valid
    }

    fun validateEmail(): Boolean {
        val email = binding!!.email.text.toString().trim()
        val error = when {
            email.isEmpty() -> getString(R.string.auth_error_email_empty)
            // Patterns.EMAIL_ADDRESS must match the whole trimmed string. Empty input gets its own
            // message before this test runs.
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> getString(R.string.auth_error_email_invalid)
            else -> null
        }
        binding!!.emailLayout.error = error
        return error == null
    }

    fun validatePassword(): Boolean {
        // At least six characters are required, counted untrimmed. "abc12" fails, and "abc123"
        // passes.
        val valid = binding!!.password.text.toString().length >= 6
        binding!!.passwordLayout.error = if (valid) null else getString(R.string.auth_error_password)
        return valid
    }

    private fun validateConfirmPassword(): Boolean {
        // The match is exact and untrimmed, so a trailing space in either field fails it.
        val valid = binding!!.confirmPassword.text.toString() == binding!!.password.text.toString()
        binding!!.confirmPasswordLayout.error = if (valid) null else getString(R.string.auth_error_confirm_password)
        return valid
    }

    fun openExternalLink(url: String) {
        // CATEGORY_BROWSABLE limits the target to apps that open links. startActivity throws
        // ActivityNotFoundException when none is installed.
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()).addCategory(Intent.CATEGORY_BROWSABLE))
    }
}
