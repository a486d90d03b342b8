package app.viewmodel.coroutines

import android.util.Log
import app.common.StringResource
import app.state.AuthState
import app.userdata.properties.Failure
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import com.norlanor.norlanor.R.string.error_sign_in_failed_title
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel
import errors.AuthError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun AuthViewModel.SignInWithEmailCoroutine(
  email: String,
  password: String
) {
  _authState.value = AuthState.Loading
  val result =
    try {
      signInWithEmailUseCase.signIn(email, password).first()
    } catch (e: AuthError) {
      Log.e("AuthViewModel", "SignInWithEmailUseCase exception: ${e.message}")
      // Auth errors map their code to a specific message, while other exceptions use their own
      // text or the sign-in-failed title.
      val error = errorMapper.mapAuthError(e.type)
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
        // A null user after a Success is reported as a sign-in error.
        _authState.value = AuthState.Error(StringResource(error_sign_in_failed_title))
        return
      }
      // Local data is cleared before the new user's data is loaded, so nothing from a previous
      // account remains.
      localDataCleaner.onSignIn()
      checkNorlanorUser(norlanorUser, false)
      val userFlow = userDataSource.logIn(norlanorUser.authProviderUserId)
      // Waits for the first user record. Errors are swallowed, and a flow that ends empty gives
      // null, so the sign-in still goes on.
      userFlow.catch { }.firstOrNull()
      // Unverified users go to verification without touching realm or notifications.
      if (!norlanorUser.emailVerified) {
        _authState.value = AuthState.Unverified
      } else {
        realmProvider.onSignInWithVerifiedEmail()
        notificationsOnSignInWithVerifiedEmail()
        _authState.value = AuthState.Verified
      }
    }
    is Failure -> _authState.value = AuthState.Error(result.error ?: StringResource(error_sign_in_failed_title))
  }
}
