package app.viewmodel.coroutines

import app.userdata.properties.CollectionResult
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel

/** Coroutine body that either registers a new e-mail account or links the e-mail to the current user. */
class EmailSignInJob(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String,
    private val displayName: String
) {
    suspend operator fun invoke() {
        // Both values are read once, before the branch, and are not re-read while the chosen path
        // runs.
        val isEmailVerified = Y9.J_2.i(viewModel.authRepository.dataSource.emailVerifiedState) as Boolean;
        val currentUser = (Y9.J_2.i(viewModel.currentUserSource.getCurrentUser()) as CollectionResult<NorlanorUser?>).data;
        // A missing current user counts as not anonymous.
        val isAnonymous = currentUser?.isAnonymous ?: false;
        // A new account is registered only when the e-mail is unverified and the current user is
        // not anonymous.
        if (!isEmailVerified && !isAnonymous) {
            AuthViewModel.registerAndSignIn(
                viewModel,
                email,
                password,
                displayName
            )
        } else {
            // An anonymous user gets the e-mail linked to the existing account, so that account's
            // data is kept.
            AuthViewModel.linkEmailToCurrentUser(
                viewModel,
                email,
                password,
                displayName
            )
        }
    }
}
