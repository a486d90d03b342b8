/*
 * Runs the app's sign-in, registration and account-linking flows and publishes their progress
 * through one shared auth state. Each public auth operation sets Loading, takes the first emission
 * of a use-case flow, and turns thrown exceptions into an Error state instead of letting them
 * escape. The linking methods copy the returned user's fields into separate updaters. Registration
 * chains register, sign-in, local cleanup, checkNorlanorUser and a login call. checkNorlanorUser
 * either stores a new user or syncs an existing one's email, and for verified users also runs the
 * realm hook and reschedules notifications.
 */
package com.norlanor.norlanor.presentation.viewmodels

import notifications.NotificationScheduler
import purchases.LoginOperations
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import app.state.AuthState
import app.userdata.properties.Failure
import app.common.StringResource
import app.userdata.properties.Success
import app.userdata.properties.SyncError
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import providers.CrystalDetailSource
import errors.AuthError
import p4.ValidatorProvider
import r2.AuthUseCase
import auth.AuthUseCases
import app.session.ResourceProvider
import app.sync4.SyncNorlanorUserDataSource
import app.sync4.UserFieldUpdater
import app.sync4.UserPropertySource
import java.util.Date
import java.util.NoSuchElementException

/**
 * Several parameters share a type, such as three ResourceProvider and three AuthUseCase values,
 * and each method calls one specific parameter. Passing same-typed arguments in a different order
 * still compiles but routes calls to the wrong object.
 */
class AuthViewModel(
    private val userRepository: SyncNorlanorUserDataSource,
    internal val errorMapper: ValidatorProvider,
    internal val authRepository: AuthUseCase,
    private val googleSignInHelper: NotificationScheduler,
    private val notificationsSource: CrystalDetailSource,
    internal val currentUserSource: UserPropertySource,
    private val linkEmailUseCase: ResourceProvider,
    private val linkGoogleUseCase: AuthUseCase,
    internal val userDataSource: LoginOperations,
    internal val localDataCleaner: SyncUserDataSource,
    internal val realmProvider: SyncNotifPrefsDataSource,
    private val userSyncer: SyncNotifPrefsDataSource,
    private val registerUseCase: AuthUseCases,
    private val notificationScheduler: NotificationScheduler,
    private val googleAuthUseCase: ResourceProvider,
    internal val signInWithEmailUseCase: ResourceProvider,
    private val signOutUseCase: AuthUseCase,
    private val emailSyncer: UserFieldUpdater,
    private val emailVerifiedUpdater: SyncNorlanorUserDataSource,
    private val fullNameUpdater: UserPropertySource,
    private val anonymousUpdater: UserFieldUpdater,
    private val providerUpdater: SyncNorlanorUserDataSource,
) : ViewModel() {

    /**
     * Starts as Idle. Because it is internal, other code in the module can also write it, not just
     * this class.
     */
    internal val _authState = MutableStateFlow<AuthState>(AuthState.Idle)
    /**
     * Observers read this read-only view of the same flow, so they see every value the methods
     * assign.
     */
    val authState: StateFlow<AuthState> = _authState

    // region Auth Operations
    suspend fun linkEmailToCurrentUser(fullName: String, email: String, password: String) {
        // Log function call
        FirebaseCrashlytics.getInstance().log("AuthViewModel.linkEmailToCurrentUser()")

        // Set before the suspending call so observers see progress while the link runs.
        _authState.value = AuthState.Loading
        // Only the first emission is used. AuthError is mapped to a string resource via its
        // error type; any other exception shows its localized message, or the general error when
        // that is null.
        val result = try {
            // If the flow completes without emitting, first() throws NoSuchElementException, which
            // lands in the generic Exception branch below.
            linkEmailUseCase.link(email, password)
                .first()
        } catch (e: AuthError) {
            Log.e("AuthViewModel", "linkEmail exception: ${e.message}")
            // The AuthError's type is mapped by errorMapper to a resource id, so users see a
            // localized message rather than the raw exception text.
            _authState.value = AuthState.Error(StringResource(errorMapper.mapAuthError(e.type)))
            return
        } catch (e: Exception) {
            val fallback = StringResource(R.string.error_general)
            // For example, an exception whose localizedMessage is "timeout" becomes
            // SyncError("timeout"), and one with a null message falls back to error_general.
            _authState.value = AuthState.Error(e.localizedMessage?.let { SyncError(it) } ?: fallback)
            return
        }

        if (result is Success) {
            val norlanorUser = result.data

            // A Success with no user is still reported as an error, preferring any error the
            // result carries.
            if (norlanorUser == null) {
                val error = result.error ?: StringResource(R.string.error_general)
                _authState.value = AuthState.Error(error)
                return
            }

            // The caller's name replaces the one on the returned user, so the updater on the next
            // lines receives the name the caller passed.
            norlanorUser.fullName = fullName
            // Email and provider id are pushed only when non-null, while the verified and
            // anonymous flags are always written.
            norlanorUser.email?.let { emailSyncer.syncEmail(it) }
            norlanorUser.fullName?.let { fullNameUpdater.updateFullName(it) }
            norlanorUser.providerId?.let { providerUpdater.updateProviderId(it) }
            emailVerifiedUpdater.updateEmailVerified(norlanorUser.emailVerified)
            anonymousUpdater.updateAnonymous(norlanorUser.isAnonymous)

            // The returned user's emailVerified flag alone picks the final state.
            if (norlanorUser.emailVerified) {
                _authState.value = AuthState.Verified
            } else {
                _authState.value = AuthState.Unverified
            }
        } else if (result is Failure) {
            // A Failure with no error of its own shows the general error.
            _authState.value = AuthState.Error(result.error ?: StringResource(R.string.error_general))
        }
    }

    /**
     * Mirrors linkEmailToCurrentUser, but the name comes from the caller and may be null, and the
     * anonymous flag is forced rather than read from the user.
     */
    suspend fun linkToGoogleCurrentUser(idToken: String, fullName: String?) {
        // Log function call
        FirebaseCrashlytics.getInstance().log("AuthViewModel.linkToGoogleCurrentUser()")

        _authState.value = AuthState.Loading
        val result = try {
            linkGoogleUseCase.link(idToken)
                .first()
        } catch (e: AuthError) {
            Log.e("AuthViewModel", "linkGoogle exception: ${e.message}")
            _authState.value = AuthState.Error(StringResource(errorMapper.mapAuthError(e.type)))
            return
        } catch (e: Exception) {
            val fallback = StringResource(R.string.error_general)
            _authState.value = AuthState.Error(e.localizedMessage?.let { SyncError(it) } ?: fallback)
            return
        }

        if (result is Success) {
            val norlanorUser = result.data

            if (norlanorUser == null) {
                val error = result.error ?: StringResource(R.string.error_general)
                _authState.value = AuthState.Error(error)
                return
            }

            norlanorUser.email?.let { emailSyncer.syncEmail(it) }
            // A null name skips the name update entirely.
            fullName?.let { fullNameUpdater.updateFullName(it) }
            norlanorUser.providerId?.let { providerUpdater.updateProviderId(it) }
            emailVerifiedUpdater.updateEmailVerified(norlanorUser.emailVerified)
            // Always false here, regardless of the returned user's isAnonymous value.
            anonymousUpdater.updateAnonymous(false)

            if (norlanorUser.emailVerified) {
                _authState.value = AuthState.Verified
            } else {
                _authState.value = AuthState.Unverified
            }

        } else if (result is Failure) {
            _authState.value =
                AuthState.Error(result.error ?: StringResource(R.string.error_general))
        }
    }

    /**
     * The register result's data is never read; only its being a Success lets the flow continue to
     * a separate sign-in with the same credentials.
     */
    suspend fun registerAndSignIn(
        fullName: String,
        email: String,
        password: String
    ) {
        // Log function call
        FirebaseCrashlytics.getInstance().log("AuthViewModel.registerAndSignIn()")

        _authState.value = AuthState.Loading
        val result = try {
            registerUseCase.register(
                fullName,
                email,
                password
            ).first()
        } catch (e: AuthError) {
            Log.e("AuthViewModel", "RegisterUseCase exception: ${e.message}")
            _authState.value = AuthState.Error(StringResource(errorMapper.mapAuthError(e.type)))
            return
        } catch (e: Exception) {
            val fallback = StringResource(R.string.error_general)
            _authState.value = AuthState.Error(e.localizedMessage?.let { SyncError(it) } ?: fallback)
            return
        }

        // Only Success continues. A Failure shows its error, or the general error if it has none.
        if (result !is Success) {
            if (result is Failure)
                _authState.value =
                    AuthState.Error(result.error ?: StringResource(R.string.error_general))
            return
        }

        val signInResult = try {
            // The user object used for the rest of this method comes from this sign-in, not from
            // registration.
            signInWithEmailUseCase.signIn(email, password)
                .first()
        } catch (e: AuthError) {
            Log.e("AuthViewModel", "SignInWithEmailUseCase exception: ${e.message}")
            _authState.value = AuthState.Error(StringResource(errorMapper.mapAuthError(e.type)))
            return
        } catch (e: Exception) {
            val fallback = StringResource(R.string.error_general)
            _authState.value = AuthState.Error(e.localizedMessage?.let { SyncError(it) } ?: fallback)
            return
        }

        if (signInResult !is Success) {
            if (signInResult is Failure)
                _authState.value =
                    AuthState.Error(signInResult.error ?: StringResource(R.string.error_general))
            return
        }

        val norlanorUser = signInResult.data
            ?: run {
                Log.e("AuthViewModel", "NorlanorUser is null after signUp")
                // This path reports unknown_error, unlike the error_general fallback used for
                // exceptions.
                _authState.value = AuthState.Error(StringResource(R.string.unknown_error))
                return
            }

        // Local cleanup runs before the user is checked and stored.
        localDataCleaner.onSignIn()
        // The name entered at registration overrides whatever the sign-in result carried, before
        // it is stored by checkNorlanorUser.
        norlanorUser.fullName = fullName
        // verified is passed as false, so the realm hook and notification rescheduling in
        // checkNorlanorUser are skipped here even when the account is already verified.
        checkNorlanorUser(norlanorUser, verified = false)
        // Any error from logIn is swallowed; if the flow then completes without emitting,
        // firstOrNull() returns null and the flow below continues.
        userDataSource.logIn(norlanorUser.authProviderUserId)
            .catch { }
            .firstOrNull()
        // When the email is verified, only onEmailVerified runs on this path before the Verified
        // state is set.
        if (!norlanorUser.emailVerified) {
            _authState.value = AuthState.Unverified
        } else {
            userSyncer.onEmailVerified()
            _authState.value = AuthState.Verified
        }
    }

    /**
     * Any exception from reading the current user is not caught here and propagates to the caller.
     */
    suspend fun checkNorlanorUser(
        norlanorUser: NorlanorUser,
        verified: Boolean
    ) {
        // Log function call
        FirebaseCrashlytics.getInstance().log("AuthViewModel.checkNorlanorUser()")

        // A snapshot with null data is treated as "no stored user yet".
        val snapshot = currentUserSource.getCurrentUser()
            .first()

        // New users get the whole NorlanorUser persisted through addUser and return early, so
        // the verified-email hooks for existing users below never run for them; only
        // onEmailVerified is called when verified.
        if (snapshot.data == null) {
            Log.d("AuthViewModel", "Creating new norlanor user")
            userRepository.addUser(norlanorUser)
            if (verified)
                userSyncer.onEmailVerified()
            return
        }

        Log.d("AuthViewModel", "Updating existing norlanor user")
        // For an existing user, only the email is synced; the other fields are left as they are.
        norlanorUser.email?.let { emailSyncer.syncEmail(it) }

        // Unverified existing users stop after the email sync.
        if (!verified) return

        // The realm hook runs before notifications are rescheduled.
        realmProvider.onSignInWithVerifiedEmail()
        notificationsOnSignInWithVerifiedEmail()
    }

    /**
     * Cancels every scheduled notification first, then reschedules each stored one. If the stored
     * list is null, the method returns with everything cancelled.
     */
    suspend fun notificationsOnSignInWithVerifiedEmail() {
        // Log function call
        FirebaseCrashlytics.getInstance().log("AuthViewModel.notificationsOnSignInWithVerifiedEmail()")

        googleSignInHelper.cancelAllNotifications()
        try {
            val notifications = notificationsSource.moonPhaseHandlers.getAllNotifications()
                .first().data
                ?: return
            for (notification in notifications)
                // The stored time is in epoch seconds and Date expects milliseconds, so 90 seconds
                // becomes Date(90_000).
                notificationScheduler.scheduleNotification(
                    notification.notificationId,
                    notification.channelId,
                    notification.title,
                    notification.content,
                    Date(notification.date.epochSeconds * 1000)
                )
        } catch (e: NoSuchElementException) {
            // Raised by first() on an empty notifications flow; other exception types are not
            // caught here.
            Log.i("AuthViewModel", "No notifications to reschedule")
        }
    }

    /**
     * Unlike the suspend operations, this one launches in viewModelScope, so the work is cancelled
     * when the ViewModel is cleared.
     */
    fun signInWithGoogle(
        idToken: String
    ) {
        // Log function call
        FirebaseCrashlytics.getInstance().log("AuthViewModel.signInWithGoogle()")

        viewModelScope.launch {
            _authState.value = AuthState.Loading
            val result = try {
                googleAuthUseCase.signInWithGoogle(idToken)
                    .first()
            } catch (e: Exception) {
                val fallback = StringResource(R.string.error_general)
                _authState.value = AuthState.Error(e.localizedMessage?.let { SyncError(it) } ?: fallback)
                return@launch
            }

            if (result !is Success) {
                if (result is Failure)
                    _authState.value =
                        AuthState.Error(result.error ?: StringResource(R.string.error_general))
                return@launch
            }

            val norlanorUser = result.data
                ?: run {
                    // A Success without a user reports unknown_error.
                    _authState.value = AuthState.Error(StringResource(R.string.unknown_error))
                    return@launch
                }

            // The user's own emailVerified flag decides whether the verified-email hooks in
            // checkNorlanorUser run.
            checkNorlanorUser(norlanorUser, norlanorUser.emailVerified)
            // The same flag that was passed to checkNorlanorUser decides the final state.
            if (norlanorUser.emailVerified) {
                _authState.value = AuthState.Verified
            } else {
                _authState.value = AuthState.Unverified
            }
        }
    }
    // endregion Auth Operations
}
