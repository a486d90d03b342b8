/*
 * States of the email-verification screen: pending, loading, loaded, verified, cancelled, or an
 * error carrying its message.
 */
package state

import app.common.StringResource

/** The email-verification screen's state. */
sealed class VerifyEmailUiState {
    object Pending : VerifyEmailUiState()
    object Loading : VerifyEmailUiState()
    object Loaded : VerifyEmailUiState()
    object Verified : VerifyEmailUiState()
    object Cancelled : VerifyEmailUiState()
    class Error(val message: StringResource) : VerifyEmailUiState()
}
