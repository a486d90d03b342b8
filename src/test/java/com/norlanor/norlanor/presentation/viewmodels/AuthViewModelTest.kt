/*
 * Runs AuthViewModel against the realm manager, Firebase Auth and the notification scheduler under
 * Robolectric. It covers email sign-up, rejection of an empty email, linking an anonymous user to
 * an email and then signing back in with right and wrong passwords, and rescheduling reminders
 * after a verified sign-in. All collaborators are fields, and JUnit makes a new instance per test,
 * so each test gets its own view model after the init block resets Firebase and the realm user.
 * Assertions read authState and the single NorlanorUser in the synced realm.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.AlarmManager
import android.app.Application
import app.analytics.AnalyticsTracker
import app.auth.AuthRepository
import app.auth.deleteAccount
import app.common.AppSettings
import app.events.SyncClient
import app.moonphase.MoonPhaseHandlers
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.RealmStore
import app.purchases.auth.ContextHolder
import app.realm.NotificationDataSource
import app.realm.RealmManager
import app.session.ResourceProvider
import app.shared.RealmBootstrap
import app.state.AuthState
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import app.sync4.SyncNorlanorUserDataSource
import app.sync4.UserFieldUpdater
import app.sync4.UserPropertySource
import app.tokens.AuthTokenStore
import app.userdata.properties.Success
import app.viewmodel.coroutines.EmailSignInJob
import app.viewmodel.coroutines.SignInWithEmailCoroutine
import auth.AuthUseCases
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.Notification
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import notifications.NotificationScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import p4.ValidatorProvider
import providers.CrystalDetailSource
import purchases.LoginOperations
import purchases.PurchasesWrapper
import r2.AuthUseCase
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthViewModelTest {
    /**
     * Declared before the properties, so it runs before their initializers and the reset happens
     * before manager is created.
     */
    init { FirebaseApp.clearInstancesForTest(); runBlocking { App.create("YOUR_APP_ID").currentUser?.logOut() } }
    private val context: Application = RuntimeEnvironment.getApplication()
    private val manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
    private val repo = AuthRepository(RealmBootstrap(), AppSettings(manager))
    private val store = AuthTokenStore(SyncUserDataSource(manager), 23)
    /**
     * The tracker is configured with "x" as soon as it is built, before the view model receives
     * it.
     */
    private val tracker = AnalyticsTracker(ContextHolder(context), 26).also { PurchasesWrapper(it).configure("x") }
    private val handlers = MoonPhaseHandlers(
        RealmStore(manager, 1), LocalNotificationPreferencesDataSource(manager, 1),
        SyncUserDataSource(manager), SyncNotifPrefsDataSource(manager), AppSettings(manager), 8,
    )
    /**
     * This scheduler instance goes to the view model twice and is also called directly in the last
     * test.
     */
    private val scheduler = NotificationScheduler(NotificationDataSource(context), handlers)
    /**
     * Several collaborators are passed more than once, each new instance wrapping the same repo,
     * store or manager.
     */
    private val vm = AuthViewModel(SyncNorlanorUserDataSource(store), ValidatorProvider(9), AuthUseCase(repo, 0), scheduler, CrystalDetailSource(handlers),
        UserPropertySource(store), ResourceProvider(repo, 2), AuthUseCase(repo, 2), LoginOperations(tracker), SyncUserDataSource(manager), SyncNotifPrefsDataSource(manager),
        SyncNotifPrefsDataSource(manager), AuthUseCases(repo, 3), scheduler, ResourceProvider(repo, 4), ResourceProvider(repo, 5), AuthUseCase(repo, 5),
        UserFieldUpdater(store), SyncNorlanorUserDataSource(store), UserPropertySource(store), UserFieldUpdater(store), SyncNorlanorUserDataSource(store))
    /**
     * A random address per instance keeps sign-ups from different tests from colliding.
     */
    private val email = "${UUID.randomUUID()}@example.com"

    /**
     * single() fails unless exactly one user record is in the synced realm.
     */
    private fun stored() = manager.syncedRealm!!.query<NorlanorUser>().find().single()
    /**
     * The cast throws if authState is not an Error, so a wrong state fails the test at once.
     */
    private fun errorRes() = (vm.authState.value as AuthState.Error).message.resId

    // An anonymous user with its record links an email (EmailSignInJob takes the link branch), then signs out.
    private suspend fun linkAnonymousUserThenSignOut() {
        // The first session value is cast to Success and then to NorlanorUser; any other shape
        // throws here.
        val anon = (repo.refreshSession().first() as Success).value as NorlanorUser
        SyncUserDataSource(manager).onSignIn()
        SyncNorlanorUserDataSource(store).addUser(anon)
        // Invokes the job directly with password "secret1" and name "Ana".
        EmailSignInJob(vm, email, "secret1", "Ana")()
        assertEquals(AuthState.Unverified, vm.authState.value)
        // After linking, the record carries the email and name and is no longer anonymous.
        assertEquals(listOf(email, "Ana", false), stored().let { listOf(it.email, it.fullName, it.isAnonymous) })
    }

    @Test
    fun signsUpAndTheSyncedUserShowsIt() = runBlocking {
        // Sign-up lands in Unverified, since no email verification has been applied.
        vm.registerAndSignIn("Ana", email, "secret1")
        assertEquals(AuthState.Unverified, vm.authState.value)
        assertEquals(email to "Ana", stored().let { it.email to it.fullName })
    }

    @Test
    fun anEmptyEmailIsRejectedAsInvalidCredentials() = runBlocking {
        vm.registerAndSignIn("Ana", "", "secret1")
        // An empty email with a valid password is mapped to the invalid-credentials message.
        assertEquals(R.string.error_invalid_credentials, errorRes())
    }

    @Test
    fun anAnonymousUserLinksAnEmailThenSignsBackInAndAWrongPasswordIsMapped() = runBlocking {
        linkAnonymousUserThenSignOut()
        // first() takes only the first value deleteAccount emits and then cancels the flow.
        flow { repo.deleteAccount(this) }.first()
        // Signing in with the linked password succeeds but stays Unverified.
        vm.SignInWithEmailCoroutine(email, "secret1")
        assertEquals(AuthState.Unverified, vm.authState.value)
        // A wrong password for a known email is mapped to the same message as an empty email.
        vm.SignInWithEmailCoroutine(email, "bad-pass")
        assertEquals(R.string.error_invalid_credentials, errorRes())
    }

    @Test
    fun aVerifiedSignInReschedulesTheStoredReminders() = runBlocking {
        // Local reminders left by other tests would move into this user's synced realm
        manager.getRealm().write { delete(query<Notification>()) }
        linkAnonymousUserThenSignOut()
        val auth = FirebaseAuth.getInstance()
        // The last outbox message's oobCode is applied, which marks the email as verified.
        auth.currentUser!!.sendEmailVerification().await()
        auth.applyActionCode(auth.outbox.last().oobCode).await()
        // A reminder one hour ahead (3,600,000 ms) is scheduled and then cancelled, so the
        // zero-alarm check shows that any later alarm comes from the sign-in.
        scheduler.scheduleNotification(5, "c", "Full moon", "x", Date(System.currentTimeMillis() + 3_600_000))
        scheduler.cancelAllNotifications()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        assertEquals(0, alarms.scheduledAlarms.size)
        flow { repo.deleteAccount(this) }.first()
        vm.SignInWithEmailCoroutine(email, "secret1")
        assertEquals(AuthState.Verified, vm.authState.value)
        // Exactly one alarm appears, matching the single reminder scheduled above.
        assertEquals(1, alarms.scheduledAlarms.size)
    }
}
