/*
 * Starts the app through MainActivity and checks the calendar start destination and tabs, and the
 * default reminders written on the first boot. It also covers the first-run onboarding and
 * paywall, sending an unverified user to email verification, session expiry and the calendar's
 * notification prompt. Before each test it resets Firebase and the store, logs the Realm user out
 * and deletes saved notification preferences. Singletons come from the application's generated
 * component, so tests share the activity's RealmManager and AuthRepository.
 */
package com.norlanor.norlanor.presentation

import com.norlanor.norlanor.drainDataStore
import android.app.AlarmManager
import app.stats.CalendarOpenTracker
import app.realm.dataStore
import androidx.datastore.preferences.core.edit
import java.time.Duration
import android.widget.Button
import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthRepository
import app.crystals.ReminderOffset
import app.di.viewmodel.SingletonComponentImpl
import app.notifications.LocalNotificationPreferencesDataSource
import app.realm.RealmManager
import com.google.firebase.FirebaseApp
import com.revenuecat.purchases.StandInStore
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.revokeRefreshToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** App start: Norlanor and MainActivity from the manifest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class MainActivityTest {
    @After
    fun drain() = drainDataStore()

    /**
     * Getters rather than stored fields, so each use reads the application Robolectric made for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as Norlanor
    private val component get() = app.generatedComponent() as SingletonComponentImpl
    private val realmManager get() = component.realmManagerProvider.get() as RealmManager

    @Before
    fun freshStart() = runBlocking {
        FirebaseApp.clearInstancesForTest()
        StandInStore.reset()
        // After logout a start has no signed-in Realm user unless a test signs one in.
        realmManager.realmApp.currentUser?.logOut()
        // With no preferences row, the next launch writes the defaults as on a first boot.
        realmManager.getRealm().write { delete(query<NotificationPreferences>()) }
    }

    /** Starts the activity and waits until the splash's loading is over. */
    private fun launch(firstRun: Boolean = false): MainActivity {
        val activity = startMainActivity(firstRun).get()
        // startMainActivity gives up after its deadline even if loading has not ended; this check
        // fails the test in that case.
        assertFalse(ViewModelProvider(activity)[MainViewModel::class.java].isLoading.value)
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * An extension property, so any activity a test launched can be asked for its controller.
     */
    private val MainActivity.nav: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun opensOnTheCalendarWithFourTabs() {
        val activity = launch()

        assertEquals(R.id.calendarFragment, activity.nav.graph.startDestinationId)
        assertEquals(R.id.calendarFragment, activity.nav.currentDestination?.id)
        val menu = activity.binding.bottomNavigationView.menu
        assertEquals(
            listOf(R.id.calendarFragment, R.id.lessonFragment2, R.id.myStoneFragment, R.id.settingsFragment),
            (0 until menu.size()).map { menu.getItem(it).itemId },
        )
        // Norlanor created the reminders' channel
        assertNotNull(app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(app.getString(R.string.NOTIFICATION_CHANNEL_ID)))
    }

    @Test
    fun firstBootWritesDefaultRemindersAndLaterStartsKeepChangedOnes() = runBlocking {
        val first = launch()
        // The use case reads stored preferences on each call, so the same instance sees the change
        // made below after the relaunch.
        val time = first.getDefaultNotificationTimeUseCase
        assertEquals("1 day before", time(MoonPhase.NEW_MOON).first())
        assertEquals("1 day before", time(MoonPhase.FULL_MOON).first())
        assertEquals("None", time(MoonPhase.FIRST_QUARTER).first())
        assertEquals("None", time(MoonPhase.LAST_QUARTER).first())

        // Changing the stored full-moon time, then relaunching, shows a later start leaves an
        // existing row alone.
        LocalNotificationPreferencesDataSource(realmManager, 0).setFullMoonNotificationTime(ReminderOffset.TWO_DAYS_BEFORE)
        launch()

        assertEquals("2 days before", time(MoonPhase.FULL_MOON).first())
        // One row only: the second start did not add another.
        assertEquals(1, realmManager.getRealm().query<NotificationPreferences>().find().size)
    }

    @Test
    fun theFirstStartOpensTheOnboardingThroughToThePaywallAndALaterStartTheCalendar() {
        // firstRun keeps the onboarding open, with the calendar beneath it on the back stack.
        val first = launch(firstRun = true)
        assertEquals(R.id.onboardingFragment, first.nav.currentDestination?.id)
        assertEquals(R.id.calendarFragment, first.nav.previousBackStackEntry?.destination?.id)
        // Granted beforehand, so the permission check passes when the last page asks.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Two clicks move through the first two pages.
        repeat(2) { first.findViewById<Button>(R.id.mainButton).performClick(); idle() }
        // The last page asks for the notification permission, then the paywall shows both prices.
        assertEquals(first.getString(R.string.onboarding_allow_notifications), first.findViewById<Button>(R.id.mainButton).text.toString())
        first.findViewById<Button>(R.id.mainButton).performClick()
        // Twenty idles of 100 ms give two seconds of looper time for the navigation to the
        // paywall.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(R.id.paywallFragment, first.nav.currentDestination?.id)
        val buy = first.findViewById<Button>(R.id.purchaseButton)
        // The annual option is selected first, with its price formatted into the button label.
        assertEquals(first.getString(R.string.paywall_purchase_annual, "€39.99"), buy.text.toString())
        first.findViewById<View>(R.id.purchaseToggleMonthly).performClick()
        idle()
        // Choosing monthly relabels the same button.
        assertEquals(first.getString(R.string.paywall_purchase_monthly, "€4.99"), buy.text.toString())
        // Close leaves the paywall for the calendar, with the onboarding gone from the back stack.
        first.findViewById<View>(R.id.btDismiss).performClick()
        idle()
        assertEquals(R.id.calendarFragment, first.nav.currentDestination?.id)
        // No previous entry means the calendar is the only screen left.
        assertNull(first.nav.previousBackStackEntry)

        // startMainActivity resets both shown flags here, yet this start lands on the calendar
        // once the onboarding has been completed.
        assertEquals(R.id.calendarFragment, launch(firstRun = true).nav.currentDestination?.id)
    }

    @Test
    fun signedInUserWithUnverifiedEmailIsSentToVerifyEmail() = runBlocking {
        (component.authRepositoryProvider.get() as AuthRepository).refreshSession().first()
        // alreadyVerified = false leaves the email unverified, which sends the start to email
        // registration.
        realmManager.configureFlexibleSyncRealm(alreadyVerified = false)
        val id = realmManager.realmApp.currentUser!!.id
        realmManager.syncedRealm!!.write {
            // Both ids are set to the current Realm user's id, tying the record to that user.
            copyToRealm(NorlanorUser().apply { realmUserId = id; _partition = id; email = "moon@example.com" })
        }

        val activity = launch()
        assertEquals(R.id.email_registration_fragment, activity.nav.currentDestination?.id)
        // with the More tab selected
        assertEquals(R.id.settingsFragment, activity.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun sessionExpirySignsOutResetsTheRemindersAndShowsTheDialog() {
        val activity = launch()
        // Signing in after the launch, so the expiry arrives while the activity is showing.
        runBlocking { (component.authRepositoryProvider.get() as AuthRepository).refreshSession().first() }
        realmManager.configureFlexibleSyncRealm(alreadyVerified = false)
        assertNotNull(realmManager.realmApp.currentUser)
        // No reminder is scheduled before the expiry; the reset schedules the defaults again.
        val alarms = activity.getSystemService(AlarmManager::class.java)
        // Cancelling each alarm by its PendingIntent empties the shadow's list, so any alarm found
        // later was scheduled by the reset.
        shadowOf(alarms).scheduledAlarms.forEach { alarms.cancel(it.operation) }

        // The sync server ends the session: the synced realm's error handler gets its error.
        realmManager.realmApp.currentUser!!.revokeRefreshToken()
        // Polls for up to five seconds, running the main looper so work from the error handler can
        // show the dialog.
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowDialog.getLatestDialog()?.isShowing != true && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }

        // Both the Firebase user and the Realm user are gone after the expiry.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(realmManager.realmApp.currentUser)
        assertTrue(shadowOf(alarms).scheduledAlarms.isNotEmpty())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(true, dialog.isShowing)
        assertEquals(
            activity.getString(R.string.session_expired),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString(),
        )
    }

    @Test
    fun theCalendarAsksForNotificationsAndAllowingSchedulesTheReminders() {
        // With notifications off, the calendar has reason to ask for them.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // A first open (the DataStore is one per process: earlier tests' opens are cleared)
        runBlocking { app.dataStore.edit { it.remove(CalendarOpenTracker.CALENDAR_OPENS) } }
        val activity = launch()
        // The first open of the calendar asks after two seconds.
        repeat(100) {
            if (activity.nav.currentDestination?.id != R.id.notificationPermissionDialogFragment) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
            }
        }
        assertEquals(R.id.notificationPermissionDialogFragment, activity.nav.currentDestination?.id)
        val alarms = activity.getSystemService(AlarmManager::class.java)
        // Clearing alarms first means any alarm found afterwards comes from the allow click.
        shadowOf(alarms).scheduledAlarms.forEach { alarms.cancel(it.operation) }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.findViewById<Button>(R.id.allow_button).performClick()
        idle()
        // Allowing closes the dialog back to the calendar.
        assertEquals(R.id.calendarFragment, activity.nav.currentDestination?.id)
        assertTrue(shadowOf(alarms).scheduledAlarms.isNotEmpty())
    }
}
