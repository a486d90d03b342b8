package app.viewmodel.coroutines

import android.util.Log
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import states.ErrorState
import states.LoadingState
import states.SuccessState
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Checks the supplied [email] through the view model, then clears the local
 * Realm and deletes the current user.
 */
internal class MoreDeleteAccountJob(private val viewModel: MoreViewModel, private val email: String) : suspend (CoroutineScope) -> Unit {
    /** The dialog's form: the job as a block to launch (the continuation is not used). */
    constructor(viewModel: MoreViewModel, email: String, continuation: Continuation<*>?) : this(viewModel, email)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Coroutine body. Posts a `LoadingState` immediately, then emits
     * `SuccessState` on a successful delete or an `ErrorState` carrying the
     * appropriate message resource on credential failure, delete failure or
     * a thrown exception.
     */
    suspend fun run() {
        // Loading is posted before any check so the screen reflects work at once, even if
        // verification throws.
        viewModel.uiStateFlow.value = LoadingState
        try {
            // A false result and a thrown exception both end in the same invalid credentials error
            // and stop before any data is cleared.
            val credentialsValid = viewModel.syncCalendarToken(email)

            if (!credentialsValid) {
                viewModel.uiStateFlow.value = ErrorState(StringResource(R.string.error_invalid_credentials))
                return
            }
        } catch (e: Exception) {
            Log.e("MoreViewModel", "reAuthenticateWithEmail exception: ${e.message}")
            viewModel.uiStateFlow.value = ErrorState(StringResource(R.string.error_invalid_credentials))
            return
        }
        try {
            // Local data is wiped before the remote delete, so it stays cleared even if the delete
            // later fails.
            viewModel.phaseNotifier.realmManager.getRealm().writeBlocking { deleteAll() }
            val deleteResult = viewModel.dataSource.deleteCurrentUser()
                .catch {
                    viewModel.uiStateFlow.value = ErrorState(StringResource(R.string.delete_account_failed))
                }
                .first()
            // Only Success and Failure are handled; any other result leaves the state at loading.
            when (deleteResult) {
                is Success -> {
                    viewModel.uiStateFlow.value = SuccessState
                }

                is Failure -> {
                    Log.e("MoreViewModel", "Delete auth user failed: ${deleteResult.error}")
                    viewModel.uiStateFlow.value = ErrorState(StringResource(R.string.delete_account_failed))
                }
            }
        } catch (e: Exception) {
            Log.e("MoreViewModel", "Delete account exception: ${e.message}")
            viewModel.uiStateFlow.value = ErrorState(StringResource(R.string.delete_account_failed))
        }
    }
}
