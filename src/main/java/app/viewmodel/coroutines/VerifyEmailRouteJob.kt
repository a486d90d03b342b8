package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel

/**
 * The verify-email route that `SignUpDialogAction` kind 4 starts. Its body (`VerifyEmailRouteCoroutine.kt`,
 * excluded) needs a user flow and anonymous/verified handlers that nothing describes, so this plain
 * declaration does nothing.
 */
internal suspend fun verifyEmailRouteCoroutine(viewModel: VerifyEmailViewModel) {}
