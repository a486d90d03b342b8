package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel
import kotlinx.coroutines.flow.first

/**
 * Loads the current NorlanorUser once, then handles an anonymous user or any other user.
 */
internal suspend fun VerifyEmailViewModel.VerifyEmailRouteCoroutine() {
  val user = userFlowProvider.get().first().value
  // A null user falls through to the non-anonymous branch, so handleVerifiedUser also runs when no
  // user has been loaded yet.
  if (user?.isAnonymous == true) {
    handleAnonymousUser()
  } else {
    handleVerifiedUser()
  }
}
