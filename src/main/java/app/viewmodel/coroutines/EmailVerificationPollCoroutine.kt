package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun VerifyEmailViewModel.EmailVerificationPollCoroutine(scope: CoroutineScope) {
  while (scope.isActive) {
    Log.d("VerifyEmailViewModel", "checkEmailVerified")
    if (emailVerifier.isCurrentEmailVerified()) {
      Log.d("VerifyEmailViewModel", "Email verified!")
      onEmailVerified()
      // Cancelling the poll job stops the loop at the next delay, so onEmailVerified runs at most
      // once per job.
      pollJob.cancel()
    }
    // Checks once a second for as long as the scope stays active.
    delay(1000)
  }
}
