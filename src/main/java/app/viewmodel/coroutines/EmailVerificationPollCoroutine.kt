package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun VerifyEmailViewModel.EmailVerificationPollCoroutine(scope: CoroutineScope) {
  while (scope.isActive) {
    Log.d("VerifyEmailViewModel", "checkEmailVerified")
    if (authService.isCurrentEmailVerified()) {
      Log.d("VerifyEmailViewModel", "Email verified!")
      completeVerification()
      // Cancelling the poll job stops the loop at the next delay, so completeVerification runs at most
      // once per job.
      getJob().cancel()
    }
    // Checks once a second for as long as the scope stays active.
    delay(1000)
  }
}
