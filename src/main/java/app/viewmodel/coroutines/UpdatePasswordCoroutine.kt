package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * Updates the user's password using current and new passwords.
 *
 * @param currentPassword: User's current password (required for reauthentication)
 * @param newPassword: User's new desired password
 */
internal suspend fun EditAccountViewModel.UpdatePasswordCoroutine(
  currentPassword: String,
  newPassword: String
) {
  try {
    _uiState.value = EditAccountState.Loading
    // The current password must pass reauthentication before the update is tried.
    val reauthenticated = reauthenticate(currentPassword)
    // Early return if reauthentication fails
    if (!reauthenticated) {
      _uiState.value = EditAccountState.ErrorState(StringResource(error_incorrect_password))
      return
    }

    val result =
        updatePasswordUseCase.updatePassword(newPassword)
            .catch { }
            .first()

    if (result is Success) {
      _uiState.value = EditAccountState.Idle
    } else if (result is Failure) {
      _uiState.value = EditAccountState.ErrorState(StringResource(error_password_update_failed))
    }
  } catch (e: Exception) {
    Log.e("EditAccountViewModel", "updatePassword() exception: ${e.message}")
    _uiState.value = EditAccountState.ErrorState(StringResource(error_password_update_failed))
  }
}
