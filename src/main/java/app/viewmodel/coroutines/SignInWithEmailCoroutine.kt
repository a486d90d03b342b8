package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

internal suspend fun AuthViewModel.SignInWithEmailCoroutine(
  email: String,
  password: String
) {
  mutableAuthState.value = AuthState.Loading
  val result =
    try {
      signInWithEmailUseCase.signInWithEmail(email, password).first()
    } catch (e: AuthException) {
      Log.e("AuthViewModel", "SignInWithEmailUseCase exception: ${e.message}")
      // Auth errors map their code to a specific message, while other exceptions use their own
      // text or the sign-in-failed title.
      val error = validatorProvider.mapAuthError(e.code)
      Failure(error = StringResource(error))
    } catch (e: Exception) {
      Log.e("AuthViewModel", "SignInWithEmailUseCase exception: ${e.message}")
      Failure(error = e.localizedMessage?.let { SyncError(it) } ?: StringResource(error_sign_in_failed_title))
    }

  when (result) {
    is Success -> {
      val norlanorUser = result.value
      // If NorlanorUser is null, the user is not signed in properly.
      if (norlanorUser == null) {
        Log.e("AuthViewModel", "NorlanorUser is null after sign in")
        // A null user after a Success leaves the state at Loading.
        return
      }
      // Local data is cleared before the new user's data is loaded, so nothing from a previous
      // account remains.
      localDataCleaner.clean()
      checkNorlanorUser(norlanorUser, isGoogleSignIn = false)
      val userFlow = userDataSource.getUserDataFlow(norlanorUser.authProviderUserId)
      // Waits for the first user record, and errors are swallowed so that an empty flow makes
      // first() throw while an error does not.
      userFlow.catch { }.first()
      // Unverified users go to verification without touching realm or notifications.
      if (!norlanorUser.emailVerified) {
        mutableAuthState.value = AuthState.VerificationRequired
      } else {
        val realm = realmProvider.getRealm()
        realm.onSignInWithVerifiedEmail()
        rescheduleNotifications()
        mutableAuthState.value = AuthState.SignedIn
      }
    }
    is Failure -> mutableAuthState.value = AuthState.ErrorState(result.error ?: StringResource(error_sign_in_failed_title))
  }
}
