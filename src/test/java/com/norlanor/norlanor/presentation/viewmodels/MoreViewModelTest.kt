/*
 * Tests MoreViewModel's notification timing and account actions against AccountTestUser's
 * FirebaseAuth account and realm manager. The view model and the test's own checks share one
 * MoonPhaseHandlers and one NotificationScheduler. That lets the test inspect directly the offset
 * stored in the synced NotificationPreferences and the alarm in Robolectric's AlarmManager.
 * viewModel() puts the screen type and any other arguments into the SavedStateHandle and
 * configures a purchases wrapper first. The full moon test recomputes the expected trigger with
 * MoonPhaseCalculator. The account tests call deleteAccount() or MoreDeleteAccountJob and then
 * check the Firebase user and synced realm.
 */
package com.norlanor.norlanor.presentation.viewmodels

import alarms.AlarmManagerSource
import android.app.AlarmManager
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsTracker
import app.common.AppSettings
import app.crystals.MoonPhaseCalculator
import app.crystals.Phase
import app.crystals.ReminderOffset
import app.model.attributes.ZodiacMapper
import app.moonphase.MoonPhaseHandlers
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.RealmStore
import app.purchases.auth.ContextHolder
import app.realm.NotificationDataSource
import app.session.ResourceProvider
import app.support.DispatchListener
import app.sync.RealmSignOut
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import app.sync4.UserPropertySource
import auth.AuthUseCases
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import images.ImageSource
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import moon.MoonCalendarSource
import notifications.NotificationScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchases.PurchasesWrapper
import r2.AuthUseCase
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase
import app.viewmodel.coroutines.MoreDeleteAccountJob
import states.ErrorState
import states.SuccessState
import usecases.SessionUseCase
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val user = AccountTestUser()
    private val manager = user.manager
    /**
     * Built over the test user's manager and shared by the view model, the scheduler and the
     * assertions.
     */
    private val handlers = MoonPhaseHandlers(
        RealmStore(manager, 1), LocalNotificationPreferencesDataSource(manager, 1),
        SyncUserDataSource(manager), SyncNotifPrefsDataSource(manager), AppSettings(manager), 8,
    )
    /**
     * Shared with the view model, so alarms it schedules can be found in the shadowed AlarmManager
     * below.
     */
    private val scheduler = NotificationScheduler(NotificationDataSource(context), handlers)
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Each pair becomes a SavedStateHandle entry such as "type" or "moonPhase". The purchases
     * wrapper is configured with a fixed user id before the view model gets it.
     */
    private fun viewModel(vararg args: Pair<String, Any>): MoreViewModel {
        val repository = user.repository
        val purchases = PurchasesWrapper(AnalyticsTracker(ContextHolder(context), 26))
        purchases.configure("more-test")
        val session = SessionUseCase(AnalyticsTracker(ContextHolder(context), 26))
        return MoreViewModel(
            DispatchListener(Any(), 6), purchases, ResourceProvider(repository, 0), session, scheduler,
            AuthUseCases(repository, 1), ImageSource(handlers), UserPropertySource(user.store), ImageSource(handlers),
            ResourceProvider(repository, 0), AuthUseCases(repository, 2), ZodiacMapper(11), purchases,
            SyncUserDataSource(manager), RealmSignOut(manager), ResourceProvider(repository, 3),
            AuthUseCase(repository, 3), session, AlarmManagerSource(scheduler, manager),
            ScheduleDefaultMoonPhaseNotificationsUseCase(scheduler, handlers), MoonCalendarSource(handlers),
            SavedStateHandle(mapOf(*args)),
        )
    }

    /**
     * Returns the one scheduled alarm whose PendingIntent request code is 3, which these tests
     * check as the full moon alarm, or null when none is scheduled.
     */
    private fun fullMoonAlarm() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .singleOrNull { shadowOf(it.operation).requestCode == 3 }

    /**
     * Expects exactly one preferences row in the synced realm; single() throws otherwise.
     */
    private fun preferences() = manager.syncedRealm!!.query<NotificationPreferences>().find().single()

    @Test
    fun aNewFullMoonOffsetIsStoredAndMovesItsAlarm() {
        // Seeds a stored full moon offset so the screen opens with an existing selection.
        manager.syncedRealm!!.writeBlocking { copyToRealm(NotificationPreferences().apply { fullMoonNotificationTime = "1 day before" }) }
        val viewModel = viewModel("type" to MoreType.DEFAULT_NOTIFICATION, "moonPhase" to MoonPhase.FULL_MOON)
        looper.idle()
        // Exactly one item must be hidden, and it must carry the notification_time_eight_day label
        // for the seeded "1 day before" offset.
        assertTrue(viewModel.itemsLiveData.value!!.single { it.hidden }.nameStringResId == com.norlanor.norlanor.R.string.notification_time_eight_day)

        // Choosing TWO_DAYS_BEFORE must store "2 days before" and reschedule the alarm.
        viewModel.scheduleNotificationTime(ReminderOffset.TWO_DAYS_BEFORE)
        looper.idle()

        assertEquals("2 days before", preferences().fullMoonNotificationTime)
        // The next full moon at least two days ahead, as the calendar computes it
        val from = Instant.now().plus(Duration.ofDays(2))
        // The calculator starts two days ahead and uses the synodic month constant the scheduling
        // use case exposes.
        val calculator = MoonPhaseCalculator(from.epochSecond.toDouble(), ScheduleDefaultMoonPhaseNotificationsUseCase.SYNODIC_MONTH)
        // Takes the dates of two Phase entries and keeps the first that falls after from, the date
        // the alarm is measured against.
        val fullMoon = listOf(Phase.values()[2], Phase.values()[6]).map { calculator.getPhaseDate(it).toInstant() }.first { it.isAfter(from) }
        val trigger = Instant.ofEpochMilli(fullMoonAlarm()!!.triggerAtTime)
        // The alarm must fire two days before that date, within a minute either way. Example: a
        // date at noon expects a trigger at noon two days earlier, give or take a minute. On
        // failure the message shows the actual trigger.
        assertTrue("$trigger", Duration.between(fullMoon.minus(Duration.ofDays(2)), trigger).abs() < Duration.ofMinutes(1))

        // NONE must store "None" and leave no alarm with that request code.
        viewModel.scheduleNotificationTime(ReminderOffset.NONE)
        looper.idle()
        assertEquals("None", preferences().fullMoonNotificationTime)
        assertNull(fullMoonAlarm())
    }

    @Test
    fun signingOutEndsBothSessions() = runBlocking {
        // deleteAccount() runs directly inside runBlocking. Afterwards the state is SuccessState,
        // and both the Firebase user and the synced realm must be gone.
        val viewModel = viewModel("type" to MoreType.ACCOUNT_SETTINGS)
        viewModel.deleteAccount()
        assertEquals(SuccessState, viewModel.stateFlow.value)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(manager.syncedRealm)
    }

    @Test
    fun deletingTheAccountNeedsTheRightPassword() = runBlocking {
        val viewModel = viewModel("type" to MoreType.ACCOUNT_SETTINGS)
        // A wrong password must give an ErrorState with error_invalid_credentials and keep the
        // user signed in. The right password then ends in SuccessState with no current user.
        MoreDeleteAccountJob(viewModel, "wrong-one").run()
        assertEquals(com.norlanor.norlanor.R.string.error_invalid_credentials, (viewModel.stateFlow.value as ErrorState).errorMessage.resId)
        assertEquals(user.email, FirebaseAuth.getInstance().currentUser?.email)

        MoreDeleteAccountJob(viewModel, "secret1").run()
        assertEquals(SuccessState, viewModel.stateFlow.value)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
