/*
 * Handles positive-button clicks for several dialogs in one class, choosing the branch by caseId
 * and casting receiver and argument to the views, fragments or values that branch expects. Most
 * branches read input, launch a job in the matching view model's viewModelScope through
 * CoroutineLauncher, and then cancel the dialog. The last branch refreshes a collection list item
 * instead.
 */
package app.presentation.handlers

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.CoroutineLauncher
import app.crystals.CollectionStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics as AppLogger
import app.dialogs.DialogUtils
import app.viewmodel.coroutines.DeleteCrystalAndImagesJob
import app.viewmodel.coroutines.MoreDeleteAccountJob
import app.viewmodel.coroutines.SendPasswordResetEmailCoroutine
import app.viewmodel.coroutines.UpdateEmailCoroutine
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.adapters.MyCollectionAdapter
import com.norlanor.norlanor.presentation.fragments.AuthFragment
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import com.norlanor.norlanor.presentation.fragments.EditAccountFragment
import com.norlanor.norlanor.presentation.fragments.isValidEmail
import com.norlanor.norlanor.presentation.fragments.MoreFragment
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType
import com.google.android.material.textfield.TextInputEditText

/**
 * caseId picks the branch; receiver and argument must have the types that branch casts to, or
 * onClick throws ClassCastException. Any value other than 0 to 3 uses the last branch.
 */
class DialogClickListener(
    val caseId: Int,
    val receiver: Any,
    val argument: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (caseId) {
            0 -> {
                val emailInput = receiver as EditText
                val fragment = argument as AuthFragment
                val email = emailInput.text.toString()
                // Only a valid address starts the reset job; otherwise an error dialog is shown,
                // and the input dialog is cancelled either way.
                if (email.isValidEmail()) {
                    val viewModel = fragment.viewModel
                    AppLogger.getInstance().log("AuthViewModel.sendPasswordResetEmail()")
                    // The job is launched in the view model's scope, so it keeps running after
                    // this dialog closes.
                    CoroutineLauncher.launch(viewModel.viewModelScope, SendPasswordResetEmailCoroutine(viewModel, email, null))
                } else {
                    DialogUtils.showConfirmationDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.error),
                        fragment.getString(R.string.please_enter_valid_email),
                        fragment.getString(R.string.ok_button),
                        null,
                        AlertButtonListener(2),
                        null
                    )
                }
                dialog.cancel()
            }
            1 -> {
                val fragment = receiver as CrystalDetailFragment
                val status = argument as CollectionStatus
                val viewModel = fragment.viewModel
                // The job receives the CollectionStatus that was passed in as argument.
                CoroutineLauncher.launch(viewModel.viewModelScope, DeleteCrystalAndImagesJob(viewModel, status, null))
                dialog.cancel()
            }
            2 -> {
                val passwordInput = receiver as EditText
                val fragment = argument as EditAccountFragment
                val password = passwordInput.text.toString()
                // For any account type other than EMAIL, nothing is launched and the dialog is
                // only cancelled.
                if (fragment.viewModel.accountType.value == EditAccountType.EMAIL) {
                    // binding must be non-null here, which means the fragment's view must still
                    // exist when the button is pressed.
                    val binding = fragment.binding!!
                    // The new address comes from the fragment's email field, and the password from
                    // the dialog's own input.
                    val newEmail = (binding.emailInput as TextInputEditText).text.toString()
                    val viewModel = fragment.viewModel
                    CoroutineLauncher.launch(viewModel.viewModelScope, UpdateEmailCoroutine(viewModel, password, newEmail, null))
                }
                dialog.cancel()
            }
            3 -> {
                val passwordInput = receiver as EditText
                val fragment = argument as MoreFragment
                val password = passwordInput.text.toString()
                val viewModel = fragment.viewModel
                // The typed password is handed to the job unchanged; no check is made here, even
                // for an empty string.
                CoroutineLauncher.launch(viewModel.viewModelScope, MoreDeleteAccountJob(viewModel, password, null))
                dialog.cancel()
            }
            else -> {
                val fragment = receiver as MyCollectionFragment
                val crystalId = argument as String
                val binding = fragment.binding!!
                // The RecyclerView's adapter must be a MyCollectionAdapter; updateItem receives
                // the crystal id passed as argument.
                val adapter = (binding.rvMyCollection as RecyclerView).adapter as MyCollectionAdapter
                adapter.updateItem(crystalId)
                dialog.cancel()
            }
        }
    }
}
