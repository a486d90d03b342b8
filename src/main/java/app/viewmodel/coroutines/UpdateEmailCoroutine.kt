/*
 * Runs an email change: it sets loading, checks the current email from the view, then awaits one
 * update result and syncs the account store on Success. The class wraps this as a launchable
 * block.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import states.EditAccountError
import states.EditAccountLoading
import states.EditAccountSuccess
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first

suspend fun updateEmailCoroutine(
    viewModel: EditAccountViewModel,
    currentEmailFromView: String,
    newEmail: String,
) {
    try {
        viewModel.accountState.value = EditAccountLoading
        // A failed check ends in an error state, and the update use case is never called.
        if (!viewModel.isCurrentEmailValid(currentEmailFromView)) {
            viewModel.accountState.value = EditAccountError(
                StringResource(2132018890)
            )
            return
        }
        // Results other than Success or Failure leave the state at EditAccountLoading.
        when (viewModel.updateEmailUseCase(newEmail).first()) {
            is Success -> {
                // The sync runs before success is set, so a throw here ends in the error state
                // instead.
                viewModel.accountStore.syncEmail(newEmail)
                viewModel.accountState.value = EditAccountSuccess
            }
            is Failure -> {
                viewModel.accountState.value = EditAccountError(StringResource(2132017937))
            }
            else -> Unit
        }
    } catch (e: Exception) {
        // Any Exception from the check, the use case or the sync gets the same error string as
        // Failure.
        Log.e("EditAccountViewModel", "updateEmail() exception: ${e.message}")
        viewModel.accountState.value = EditAccountError(StringResource(2132017937))
    }
}

/** [updateEmailCoroutine] as a block to launch (the email dialog's confirm button). */
class UpdateEmailCoroutine(
    private val viewModel: EditAccountViewModel,
    private val currentEmailFromView: String,
    private val newEmail: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateEmailCoroutine(viewModel, currentEmailFromView, newEmail)
}
