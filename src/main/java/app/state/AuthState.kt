/*
 * Auth screen states; only Loading shows progress and disables input, and Error carries the
 * message.
 */
package app.state

import app.common.StringResource

/** The sign-in / sign-up screen's state. */
sealed class AuthState {
    object Idle : AuthState()
    object Loading : AuthState()
    class Error(val message: StringResource) : AuthState()
    object Verified : AuthState()
    object Unverified : AuthState()
}
