/*
 * Exercises the More tab end to end. launch clears Firebase, logs out every Realm app user, starts
 * the activity, optionally signs in a user with a stored record, and selects the settings tab. The
 * tests then tap menu rows by title and check started intents, Realm records, scheduled alarms and
 * the Firebase and Realm sessions. activity is lateinit and nav reads it on every access, so
 * launch must come before either is used. Every tap and confirmation idles afterwards so that
 * queued work finishes before the assertions.
 */
package com.norlanor.norlanor.presentation.fragments

import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.drainDataStore
import android.app.Activity
import android.app.AlarmManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthRepository
import app.crystals.MoonPhaseCalculator
import app.crystals.Phase
import app.di.viewmodel.SingletonComponentImpl
import app.realm.RealmManager
import app.sync.SyncUserDataSource
import app.sync4.SyncNorlanorUserDataSource
import app.tokens.AuthTokenStore
import app.userdata.properties.Success
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.CalendarEvent
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import com.norlanor.norlanor.presentation.viewmodels.MoreType
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The More tab and its screens, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class MoreFromStartTest {
    /**
     * JUnit runs this after each test, passed or failed, and it calls the shared drainDataStore
     * helper.
     */
    @After
    fun drain() = drainDataStore()

    /**
     * These are getters, not stored values, so each read goes back to the current application's
     * component.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as Norlanor).generatedComponent() as SingletonComponentImpl
    private val manager get() = component.realmManagerProvider.get() as RealmManager
    /**
     * Set by launch; reading it, or nav, before launch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Alternates short sleeps with draining the main looper, so work posted from other threads is
     * run before the next step.
     */
    private fun idle() = repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

    private fun launch(signedIn: Boolean = false) {
        FirebaseApp.clearInstancesForTest()
        // Logs out the Realm app's current user again and again until there is none, so no session
        // from an earlier test remains.
        runBlocking { while (true) App.create("YOUR_APP_ID").currentUser?.logOut() ?: break }
        activity = startMainActivity().get()
        // A signed-in user with a stored record, as the sign-in screen leaves them.
        if (signedIn) runBlocking {
            val repository = component.authRepositoryProvider.get() as AuthRepository
            repository.refreshSession().first()
            // The cast to Success throws if sign-in emits any other result, which fails the test
            // at this point.
            val user = (repository.signInWithEmail(EMAIL, "secret1").first() as Success).value as NorlanorUser
            SyncUserDataSource(manager).onSignIn()
            SyncNorlanorUserDataSource(AuthTokenStore(SyncUserDataSource(manager), 23)).addUser(user)
        }
        // The settings tab is selected last, so on signed-in runs the More list is built after the
        // user record exists.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.settingsFragment
        idle()
    }

    /**
     * Lays the More list out 20000 px tall so that every row exists as a child view before it is
     * read.
     */
    private fun rows(): List<View> = activity.findViewById<RecyclerView>(R.id.recycler_view_more).run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Rows without a more_item_title view are dropped instead of failing the lookup.
     */
    private fun titles() = rows().mapNotNull { it.findViewById<TextView>(R.id.more_item_title)?.text?.toString() }

    /**
     * Clicks the first row whose title equals the string resource, then idles. Throws
     * NoSuchElementException if no row matches.
     */
    private fun tap(name: Int) {
        rows().first { it.findViewById<TextView>(R.id.more_item_title)?.text == activity.getString(name) }.performClick()
        idle()
    }

    /**
     * Presses the positive button of the most recent dialog, so call it only once the dialog to
     * accept is showing.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Robolectric's record of the alarms scheduled on the AlarmManager, read afresh on each call.
     */
    private fun alarms() = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Test
    fun theMoreTabShowsTheMenuAndItsLinksAndShareStartTheirIntents() {
        launch()
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        // containsAll allows the menu to hold other rows besides these four.
        assertTrue(titles().containsAll(listOf(R.string.account, R.string.moon_phases, R.string.share_title, R.string.website).map { activity.getString(it) }))

        tap(R.string.share_title)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        tap(R.string.website)
        // nextStartedActivity consumes started intents in order, so each check reads the intent
        // from the tap just before it.
        assertEquals(activity.getString(R.string.website_url), shadowOf(activity).nextStartedActivity.dataString)
        // Socials go to a browser through the selector.
        tap(R.string.instagram)
        val social = shadowOf(activity).nextStartedActivity
        assertEquals(activity.getString(R.string.more_instagram), social.dataString)
        // The selector carries only the http: scheme and picks the handling app, while the
        // intent's own data keeps the more_instagram address.
        assertEquals("http:", social.selector!!.dataString)
    }

    @Test
    fun aFullMoonOffsetChosenInTheMenuIsStoredAndMovesItsAlarm() {
        launch()
        tap(R.string.moon_phases)
        tap(R.string.full_moon)
        // The full moon row opens the list in default-notification mode, which shows in its type
        // argument.
        assertEquals(MoreType.DEFAULT_NOTIFICATION, nav.currentBackStackEntry!!.arguments!!.getSerializable("type", MoreType::class.java))
        tap(R.string.notification_time_nine_day)

        // Tapping notification_time_nine_day must store the text 2 days before as the full-moon
        // time. single also fails if more than one preferences record exists.
        assertEquals("2 days before", manager.getRealm().query<NotificationPreferences>().find().single().fullMoonNotificationTime)
        // The next full moon at least two days ahead, as the calendar computes it
        val from = Instant.now().plus(Duration.ofDays(2))
        // The calculation starts two days ahead, so the chosen phase date is one whose reminder,
        // two days earlier, is still in the future.
        val calculator = MoonPhaseCalculator(from.epochSecond.toDouble(), ScheduleDefaultMoonPhaseNotificationsUseCase.SYNODIC_MONTH)
        // Of the two phase dates computed, the first one after from is taken, and first throws if
        // neither is.
        val fullMoon = listOf(Phase.values()[2], Phase.values()[6]).map { calculator.getPhaseDate(it).toInstant() }.first { it.isAfter(from) }
        // Finds the alarm by its PendingIntent request code; single fails if no alarm or several
        // carry it.
        val trigger = Instant.ofEpochMilli(alarms().single { shadowOf(it.operation).requestCode == 3 }.triggerAtTime)
        // The trigger must lie within a minute of the full moon minus two days, which absorbs the
        // time between this computation and the app's own. The trigger is printed in the failure
        // message.
        assertTrue("$trigger", Duration.between(fullMoon.minus(Duration.ofDays(2)), trigger).abs() < Duration.ofMinutes(1))
    }

    @Test
    fun theCustomReminderOfACalendarEventIsSet() {
        launch()
        // An event ten days ahead, keyed with the app's own date formatter so that the screen
        // finds it through calendarEventDate.
        val day = LocalDate.now().plusDays(10)
        val key = CalendarEvent.dbDateFormatter.format(day)
        manager.getRealm().writeBlocking { copyToRealm(CalendarEvent().apply { date = key; notificationUUID = "event-uuid" }) }
        // The event's moment is noon local time on that day, passed as moonPhaseDate. The reminder
        // is computed from this instant.
        val date = Date.from(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant())
        nav.navigate(R.id.notificationListFragment, bundleOf("moonPhase" to MoonPhase.FULL_MOON, "moonPhaseDate" to date, "calendarEventDate" to key))
        idle()
        tap(R.string.notification_time_eight_day)

        // notification_time_eight_day must store the text 1 day before on exactly that event's
        // record.
        assertEquals("1 day before", manager.getRealm().query<CalendarEvent>("date == $0", key).find().single().notification)
        // The request code is the hash of the event's notificationUUID. The trigger must be
        // exactly one day earlier to the millisecond, so noon on day D gives noon on day D−1.
        val alarm = alarms().single { shadowOf(it.operation).requestCode == "event-uuid".hashCode() }
        assertEquals(date.toInstant().minus(Duration.ofDays(1)).toEpochMilli(), alarm.triggerAtTime)
    }

    @Test
    fun theAccountRowFollowsGoogleSignInAndSignOutEndsTheSession() {
        launch()
        tap(R.string.account)
        assertEquals(R.id.authFragment, nav.currentDestination?.id)
        activity.findViewById<View>(R.id.googleButton).performClick()
        // The Google sign-in is answered by passing the started request's own intent back as
        // RESULT_OK data.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
        // Idles up to 100 more rounds, only while still on the auth screen, because sign-in
        // completes over several looper rounds.
        repeat(100) { if (nav.currentDestination?.id == R.id.authFragment) idle() }
        idle()
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        tap(R.string.account)
        // Once signed in, the account row opens the account list; after sign-out the same row
        // leads back to auth.
        assertEquals(R.id.moreListFragment, nav.currentDestination?.id)
        tap(R.string.sign_out_title)
        confirm()

        // Sign-out must end both the Firebase session and the Realm app session.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(manager.realmApp.currentUser)
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        tap(R.string.account)
        assertEquals(R.id.authFragment, nav.currentDestination?.id)
    }

    @Test
    fun deleteAccountRemovesTheUsersData() {
        launch(signedIn = true)
        // This precondition makes the later emptiness check prove a deletion and not an empty
        // start.
        assertTrue(manager.getRealm().query<NotificationPreferences>().find().isNotEmpty())
        tap(R.string.account)
        tap(R.string.delete_account)
        // This confirm accepts the delete warning, and the second confirm below accepts the
        // password prompt.
        confirm()
        // The password prompt re-authenticates before the deletion.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // Walks the dialog's view tree depth-first so that the prompt's single EditText is found
        // without its id.
        fun views(v: View): List<View> = if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
        (views(prompt.window!!.decorView).single { it is EditText } as EditText).setText("secret1")
        confirm()

        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        // The device's data (the first boot's reminder preferences) and both accounts are gone.
        assertTrue(manager.getRealm().query<NotificationPreferences>().find().isEmpty())
        assertNull(manager.realmApp.currentUser)
        // A sign-in with the old credentials must now fail, which shows the Firebase account
        // itself is gone and not just signed out.
        val signsIn = runBlocking {
            try { FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, "secret1").await(); true } catch (e: Exception) { false }
        }
        assertEquals(false, signsIn)
    }

    // Answers the Google sign-in the screen started with the device's account; gives its request.
    private fun pickGoogleAccount(): Intent {
        // Feeds the started request's intent back as a RESULT_OK result, then idles while the auth
        // screen is showing. The request is returned so that its Google token can be read.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
        repeat(100) { if (nav.currentDestination?.id == R.id.authFragment) idle() }
        idle()
        return request.intent
    }

    @Test
    fun deleteAccountOfAGoogleUserDeletesItAfterTheGooglePick() {
        launch()
        tap(R.string.account)
        activity.findViewById<View>(R.id.googleButton).performClick()
        pickGoogleAccount()
        // Kept so that the deleted user can be re-authenticated against after the deletion.
        val user = FirebaseAuth.getInstance().currentUser!!
        tap(R.string.account)
        tap(R.string.delete_account)
        confirm()
        // For this Google user, the deletion starts another Google pick, and its request carries
        // the token used below.
        val pick = pickGoogleAccount()

        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(manager.realmApp.currentUser)
        // The same Google account no longer signs in to the deleted user.
        val token = GoogleSignIn.getSignedInAccountFromIntent(pick).result.idToken
        // Re-authenticating the held user with that token must fail; runCatching turns the thrown
        // error into isFailure.
        assertTrue(runCatching { runBlocking { user.reauthenticate(GoogleAuthProvider.getCredential(token, null)).await() } }.isFailure)
        tap(R.string.account)
        assertEquals(R.id.authFragment, nav.currentDestination?.id)
    }

    @Test
    fun signingOutOnTheVerifyEmailScreenLeavesItOnce() {
        launch()
        tap(R.string.account)
        // Fills the registration form with a name, EMAIL and two matching passwords, then submits
        // it with primaryButton.
        mapOf(R.id.fullName to "Ada", R.id.email to EMAIL, R.id.password to "secret1", R.id.confirmPassword to "secret1")
            .forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        activity.findViewById<View>(R.id.primaryButton).performClick()
        repeat(100) { if (nav.currentDestination?.id == R.id.authFragment) idle() }
        idle()
        // A fresh registration lands on the verify-email screen.
        assertEquals(R.id.email_registration_fragment, nav.currentDestination?.id)
        // firstButton asks to sign out and confirm accepts it. After this there must be no
        // Firebase user, and the destination must be settings.
        activity.findViewById<View>(R.id.firstButton).performClick()
        confirm()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
    }

    /**
     * EMAIL is used by signed-in launches, by the delete test's sign-in check and by the
     * registration form.
     */
    private companion object {
        const val EMAIL = "moon@example.com"
    }
}
