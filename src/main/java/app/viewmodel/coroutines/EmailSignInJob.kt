/*
 * Picks between registering a new e-mail account and linking the e-mail to the current user,
 * reading only the first value of the verified flag and of the current-user flow.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel
import kotlinx.coroutines.flow.first

/** Coroutine body that either registers a new e-mail account or links the e-mail to the current user. */
class EmailSignInJob(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String,
    private val displayName: String
) {
    suspend operator fun invoke() {
        val isEmailVerified = viewModel.authRepository.repository.verified.first()
        val currentUser = viewModel.currentUserSource.getCurrentUser().first().data
        val isAnonymous = currentUser?.isAnonymous ?: false
        // Registration needs an unverified flag and a non-anonymous user; a null user counts as
        // non-anonymous, while an anonymous user always links.
        if (!isEmailVerified && !isAnonymous) {
            viewModel.registerAndSignIn(
                displayName,
                email,
                password
            )
        } else {
            viewModel.linkEmailToCurrentUser(
                displayName,
                email,
                password
            )
        }
    }
}
