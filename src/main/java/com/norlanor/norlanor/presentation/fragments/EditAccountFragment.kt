/*
 * Screen where the signed-in user changes account credentials: the email field is filled from the
 * view model, the password fields are checked on Save, and only input that passes every check
 * reaches EditAccountViewModel.updatePassword. The view model answers through three LiveData
 * streams: a true status moves to the account screen, messages appear as toasts, and progress
 * disables Save. All UI work needs the binding, which exists only between onCreateView and
 * onDestroyView, so every listener and observer is tied to viewLifecycleOwner.
 */
package com.norlanor.norlanor.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.presentation.handlers.FragmentCoroutine
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norlanor.norlanor.databinding.EditAccountBinding
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics

@AndroidEntryPoint
class EditAccountFragment : Fragment(), View.OnClickListener {

    private var _binding: EditAccountBinding? = null
    /**
     * The factory comes from the activity, but the instance is kept in this fragment's own
     * ViewModelStore, so it is cleared with the fragment.
     */
    internal val viewModel: EditAccountViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)

        _binding = EditAccountBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view hierarchy from being held while the
        // fragment sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("EditAccountFragment.onViewCreated()")

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onPrepareMenu(menu: Menu) {
                // onCreateMenu adds nothing; the items are changed where the activity's menu has them.
                menu.findItem(R.id.action_logout)?.isVisible = true
                menu.findItem(R.id.action_account)?.isVisible = false
            }

            // Returning false leaves every item selection to other menu providers and the
            // activity.
            override fun onMenuItemSelected(item: MenuItem): Boolean = false

        }, viewLifecycleOwner)
        // The account menu (edit_account: the email change behind the password prompt, DialogClickListener 2).
        requireActivity().addMenuProvider(app.presentation.handlers.FragmentMenuProvider(this, 3), viewLifecycleOwner)

        binding.saveButton.setOnClickListener(this)

        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            // Only true navigates; false values are ignored.
            if (it) findNavController().navigate(R.id.action_editAccountFragment_to_accountFragment)
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner){
            Toast.makeText(this.requireContext(), it, Toast.LENGTH_LONG).show()
        }

        viewModel.progressLiveData.observe(viewLifecycleOwner){
            // Save stays disabled while a request is in progress.
            binding.saveButton.isEnabled = !it
        }

        binding.emailInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkNotEmptyField()
                // Runs after checkNotEmptyField and overwrites its error, so this check decides
                // what the email layout shows.
                validateInputField()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view returns to STARTED, so the field is refilled
            // then and any unsaved edit in it is replaced.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.emailInput.setText(viewModel.getCurrentEmail())
            }
        }
        // The account state while the view is started: an error dialog, or leaving once a change succeeds.
        viewLifecycleOwner.lifecycleScope.launch { FragmentCoroutine(this@EditAccountFragment).collectData() }
    }

    internal fun validateInputField() {
        val email = binding.emailInput.text.toString().filterNot { it.isWhitespace() }

        if (email == "") {
            binding.emailLayout.error = getString(R.string.enter_required_field)
        } else if (email.isValidEmail()) {
            binding.emailLayout.error = null
        } else {
            binding.emailLayout.error = getString(R.string.enter_valid_email)
        }
    }

    internal fun checkNotEmptyField() {
        val email = binding.emailInput.text.toString().filterNot { it.isWhitespace() }

        binding.emailLayout.error = if (email.isEmpty()) {
            getString(R.string.enter_required_field)
        } else {
            null
        }
    }

    /** A name is valid when not empty. */
    internal fun validateName() = checkNotEmptyField()

    /**
     * v!! throws for a null view; only the save button's id is handled.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.save_button -> {
                val password = binding.passwordInput.text.toString().filterNot { it.isWhitespace() }
                if (password == "") {
                    binding.passwordLayout.error = getString(R.string.enter_required_field)
                } else {
                    binding.passwordLayout.error = null
                }
                // This assignment replaces the result of the empty check above, so isValidInput
                // alone decides the password error.
                if (!password.isValidInput()) binding.passwordLayout.error =
                    getString(R.string.password_error_message)
                else binding.passwordLayout.error = null

                val newPassword =
                    binding.newPasswordInput.text.toString().filterNot { it.isWhitespace() }
                if (newPassword == "") {
                    binding.newPasswordLayout.error = getString(R.string.enter_required_field)
                } else {
                    binding.newPasswordLayout.error = null
                }
                if (!newPassword.isValidInput()) {
                    binding.newPasswordLayout.error = getString(R.string.password_error_message)
                } else {
                    binding.newPasswordLayout.error = null
                }

                // Checked last, so a mismatch replaces any earlier new-password error; the
                // stripped texts are compared, so "ab c" and "abc" count as equal.
                if (password != newPassword) {
                    binding.newPasswordLayout.error =
                        getString(R.string.passwords_does_not_match_error_message)
                }

                // Read after all assignments above; the email layout's error is not part of this
                // condition.
                if (binding.passwordLayout.error == null && binding.newPasswordLayout.error == null) {
                    // These are the raw field texts with whitespace kept, not the stripped values
                    // compared above.
                    val email = binding.emailInput.text.toString()
                    val newPassword = binding.newPasswordInput.text.toString()

                    viewModel.updatePassword(email, newPassword)
                }

            }

        }
    }
}
