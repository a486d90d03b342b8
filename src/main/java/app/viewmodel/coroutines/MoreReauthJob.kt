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

/**
 * Checks the supplied [email] through the view model, then performs the same
 * Realm clear and user delete as [MoreDeleteAccountJob].
 */
internal class MoreReauthJob(private val viewModel: MoreViewModel, private val email: String) {
    /**
     * Coroutine body. Posts a `LoadingState` immediately, then emits
     * `SuccessState` on a successful delete or an `ErrorState` carrying the
     * appropriate message resource on credential failure, delete failure or
     * a thrown exception.
     */
    suspend fun run() {
        try {
            // Here verification sits inside the single try, so an exception from it reports a
            // delete failure rather than a password error.
            viewModel.uiStateFlow.value = LoadingState
            val reauthResult= viewModel.registerFcmToken(email)
            if (!reauthResult) {
                // A false check reports a wrong password and returns before local data is touched.
                viewModel.uiStateFlow.value = ErrorState(StringResource(R.string.delete_account_wrong_password))
                return
            }
            // The wipe precedes the remote delete and is not undone when the delete fails.
            viewModel.phaseNotifier.realmManager.getRealm().writeBlocking { deleteAll() }
            val deleteResult = viewModel.dataSource.deleteCurrentUser()
                .catch {
                    viewModel.uiStateFlow.value = ErrorState(StringResource(R.string.delete_account_failed))
                }
                .first()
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
