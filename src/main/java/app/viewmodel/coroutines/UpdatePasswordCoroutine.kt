/*
 * Changes the password in two steps: saveAccountField checks the current password, and only when
 * it returns true is profileStore asked to set the new one, with each outcome reported through
 * accountState.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.common.StringResource
import app.userdata.properties.Failure
import app.userdata.properties.Success
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel
import states.EditAccountError
import states.EditAccountIdle
import states.EditAccountLoading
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
    accountState.value = EditAccountLoading
    // A false result stops here, so the new password is never sent.
    val reauthenticated = saveAccountField(currentPassword)
    // Early return if reauthentication fails
    if (!reauthenticated) {
      accountState.value = EditAccountError(StringResource(R.string.error_incorrect_password))
      return
    }

    // catch swallows errors inside the flow, which then ends empty, so first() throws and the
    // outer handler reports a failed update.
    val result =
        profileStore.updatePassword(newPassword)
            .catch { }
            .first()

    if (result is Success) {
      accountState.value = EditAccountIdle
    } else if (result is Failure) {
      accountState.value = EditAccountError(StringResource(R.string.error_password_update_failed))
    }
  } catch (e: Exception) {
    // Exceptions from any step, saveAccountField included, end as the generic update error rather
    // than incorrect password.
    Log.e("EditAccountViewModel", "updatePassword() exception: ${e.message}")
    accountState.value = EditAccountError(StringResource(R.string.error_password_update_failed))
  }
}
