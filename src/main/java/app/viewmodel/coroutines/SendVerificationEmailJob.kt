/*
 * Logs the call, wraps the use case repository's auth object in an EmailVerificationBlock and
 * passes it through the Y9 calls; any Exception from these steps is caught and only its message is
 * logged, so callers never see a failure.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.auth.EmailVerificationBlock
import com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel

/** Sends the verification e-mail; failures are only logged. */
class SendVerificationEmailJob(
    private val viewModel: VerifyEmailViewModel,
) {
    suspend operator fun invoke() {
        try {
            Log.d("VerifyEmailViewModel", "sendEmailVerification()")
            Y9.J_2.i(
                Y9.h(
                    EmailVerificationBlock(viewModel.sendEmailVerificationUseCase.repository.auth, null),
                    1
                )
            )
        } catch (e: Exception) {
            Log.e("VerifyEmailViewModel", "sendVerificationEmail exception: ${e.message}")
        }
    }
}
