/*
 * Reads the first signedIn value. If it is true, the job links the email and password to the
 * current user. If it is false, it calls signInWithGoogle with only the email.
 */
package app.viewmodel.coroutines

import app.flow.FlowUtils
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel

class SignInJob(
    private val viewModel: AuthViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() {
        val currentUser = FlowUtils.first(viewModel.authRepository.source.signedIn) as Boolean
        if (currentUser) {
            AuthViewModel.linkToGoogleCurrentUser(viewModel, email, password)
        } else {
            viewModel.signInWithGoogle(email)
        }
    }
}
