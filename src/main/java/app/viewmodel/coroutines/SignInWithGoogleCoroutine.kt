/*
 * Runs a Google sign-in for an email and maps the first result of the use case's flow into a
 * single auth state.
 */
package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel
import kotlinx.coroutines.flow.first

/**
 * A successful result shows a dialog; a failure shows its own error or a generic one.
 */
internal suspend fun AuthViewModel.SignInWithGoogleCoroutine(email: String) {
  val result =
      try {
        // first() throws if the flow ends without emitting, and that exception is caught below, so
        // the when always gets a result.
        signInWithGoogleUseCase.signInWithGoogle(email).first()
      } catch (e: Exception) {
        Log.e("AuthViewModel", "SignInWithGoogleUseCase exception: ${e.localizedMessage}")
        // The exception's localized message is used as the error, and error_unknown only when that
        // message is null.
        Failure(
            error = e.localizedMessage?.let { SyncError(it) } ?: StringResource(error_unknown),
        )
      }

  // For Success, the result's value is never read, and the dialog always shows the same fixed
  // title and description.
  when (result) {
    is Success ->
        mutableAuthState.value =
            AuthState.ErrorDialogState(
                errorTitle = StringResource(errors_encountered_title),
                errorDescription = StringResource(error_sign_in_with_different_google_account),
            )
    is Failure -> mutableAuthState.value = AuthState.ErrorState(result.error ?: StringResource(error_unknown))
  }
}
