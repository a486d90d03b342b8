/*
 * Sends a password reset email to the given address and keeps the UI in Loading until the call
 * returns.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel

internal suspend fun EditAccountViewModel.SendPasswordResetCoroutine(email: String) {
  _uiState.value = EditAccountState.Loading
  resetPasswordUseCase.sendPasswordResetEmail(email)
  _uiState.value = EditAccountState.Idle
}
