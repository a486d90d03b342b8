/*
 * Signs in with a Google ID token and passes Loading, then Error or Idle, to the mutable auth
 * state. The token goes to the repository reached through signOutUseCase; a Failure, or a Success
 * carrying no user, ends in the login-failed Error, while a Success with a user clears local data,
 * checks the user, loads its data and ends in Idle.
 */
package app.viewmodel.coroutines

import android.util.Log
import app.userdata.properties.CollectionResult
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import app.state.AuthState
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.presentation.viewmodels.AuthViewModel

/** Coroutine body that signs in with a Google ID token and then loads the user's data. */
class SignInWithGoogleJob(
    private val viewModel: AuthViewModel,
    private val idToken: String
) {
    suspend operator fun invoke() {
        viewModel.mutableAuthState.k(null, AuthState.Loading);
        val result: CollectionResult<NorlanorUser?> = try {
            val flow = viewModel.signOutUseCase.repository.signInWithGoogle(idToken);
            // The cast checks only the CollectionResult class; a value of another type, or null,
            // throws inside the try and becomes a Failure like any other exception.
            Y9.J_2.i(flow) as CollectionResult<NorlanorUser?>
        } catch (e: Exception) {
            Log.e("AuthViewModel", "SignInWithGoogleUseCase exception: " + e.localizedMessage);
            val localizedMessage = e.localizedMessage;
            // The message kept in this Failure is never shown, since the Error state below always
            // uses error_login_failed; the exception text only reaches the log.
            Failure(null, if (localizedMessage != null) SyncError(localizedMessage) else StringResource(R.string.error_login_failed));
        };
        // A result that is neither Success nor Failure leaves the state at Loading.
        if (result !is Success) {
            if (result is Failure) {
                viewModel.mutableAuthState.k((null), AuthState.Error(StringResource(R.string.error_login_failed)));
            }
        } else {
            val norlanorUser = (result.data) as NorlanorUser?;
            if (norlanorUser == null) {
                Log.e("AuthViewModel", "NorlanorUser is null after sign in");
                viewModel.mutableAuthState.k((null), AuthState.Error(StringResource(R.string.error_login_failed)));
            } else {
                val localDataCleaner = viewModel.localDataCleaner;
                localDataCleaner.clear()
                viewModel.checkNorlanorUser(norlanorUser, true)
                // Load the signed-in user's data
                Y9.J_2.i(
                    Y9.o_2(
                        0,
                        viewModel.userDataSource.getUserData(norlanorUser.authProviderUserId),
                        UserDataTransform(
                            3,
                            null,
                            2
                        )
                    )
                );
                // Idle follows only after the data-load call has returned.
                viewModel.mutableAuthState.k((null), AuthState.Idle);
            }
        }
    }
}
