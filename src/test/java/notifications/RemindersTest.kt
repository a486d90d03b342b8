/*
 * Exercises NotificationScheduler and ScheduleDefaultMoonPhaseNotificationsUseCase against
 * Robolectric's shadow AlarmManager and NotificationManager, with records kept in Realm through
 * MoonPhaseHandlers. Before each test the Realm user is logged out, the Notification and
 * NotificationPreferences objects are deleted and the app's channel is created, so every test
 * starts signed out with no records. Tests read alarm times through triggers(), fire alarms
 * through the shadow and then idle the main looper so the receiver's posted work runs.
 */
package notifications

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.common.AppSettings
import app.events.SyncClient
import app.moonphase.MoonPhaseHandlers
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.RealmStore
import app.realm.NotificationDataSource
import app.realm.RealmManager
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.Notification
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import io.realm.kotlin.mongodb.Credentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.Date
import java.util.UUID

/** Moon-phase reminders: AlarmManager alarms, the receiver, reschedule after boot, cancel all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemindersTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the current shadow and sees the alarm list as it stands,
     * including after ShadowAlarmManager.reset().
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private lateinit var manager: RealmManager
    private lateinit var handlers: MoonPhaseHandlers
    private lateinit var scheduler: NotificationScheduler

    @Before
    fun signedOut() = runBlocking {
        // Logs out any user an earlier test signed in, such as the synced-realm test at the end,
        // so no test starts signed in.
        App.create("YOUR_APP_ID").currentUser?.logOut()
        // Unconfined runs the manager's coroutines on the calling thread until their first
        // suspension.
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        // Deletes records left by earlier tests; without it the counts and id lists asserted below
        // would include stale reminders.
        manager.getRealm().write {
            delete(query<Notification>())
            delete(query<NotificationPreferences>())
        }
        handlers = MoonPhaseHandlers(
            RealmStore(manager, 1), LocalNotificationPreferencesDataSource(manager, 1),
            SyncUserDataSource(manager), SyncNotifPrefsDataSource(manager), AppSettings(manager), 8,
        )
        scheduler = NotificationScheduler(NotificationDataSource(context), handlers)
        // The channel Norlanor creates at start
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(
                context.getString(R.string.NOTIFICATION_CHANNEL_ID),
                context.getString(R.string.NOTIFICATION_CHANNEL_NAME),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        )
    }

    /**
     * Trigger instants of every alarm now set, sorted so index 0 is the earliest.
     */
    private fun triggers() = alarms.scheduledAlarms.map { Instant.ofEpochMilli(it.triggerAtTime) }.sorted()

    /**
     * Hours from the real clock, 3_600_000 ms each; a negative count gives a past time, e.g. -1 is
     * one hour ago.
     */
    private fun inHours(hours: Long) = Date(System.currentTimeMillis() + hours * 3_600_000)

    /**
     * Passes within an hour either side: expecting 02:49, an alarm at 03:30 passes and one at
     * 03:50, 61 minutes off, fails.
     */
    private fun assertNear(expected: String, actual: Instant) =
        assertTrue("$actual is not near $expected", Duration.between(Instant.parse(expected), actual).abs() < Duration.ofHours(1))

    @Test
    fun firstBootDefaultsRemindOneDayBeforeTheNextNewAndFullMoonOnly() = runBlocking {
        // Only new and full moon have a lead time; the two None phases must get neither an alarm
        // nor a record.
        manager.getRealm().write {
            copyToRealm(NotificationPreferences().apply {
                firstQuarterNotificationTime = "None"
                fullMoonNotificationTime = "1 day before"
                lastQuarterNotificationTime = "None"
                newMoonNotificationTime = "1 day before"
            })
        }
        // A fixed clock makes the next phases, and so the expected triggers, the same on every
        // run.
        val now = Clock.fixed(Instant.parse("2030-01-01T00:00:00Z"), ZoneOffset.UTC)
        ScheduleDefaultMoonPhaseNotificationsUseCase(scheduler, handlers, now).execute()

        // New moon 2030-01-04 02:49 UTC, full moon 2030-01-19 15:54 UTC
        val times = triggers()
        assertEquals(2, times.size)
        // One day before each phase in the comment above: same time of day, one day earlier.
        assertNear("2030-01-03T02:49:00Z", times[0])
        assertNear("2030-01-18T15:54:00Z", times[1])
        val stored = handlers.getAllNotifications().first().value!!.sortedBy { it.notificationId }
        // Sorted by id, record 1 is the new-moon reminder and 3 the full-moon one; the two None
        // phases leave no ids.
        assertEquals(listOf(1, 3), stored.map { it.notificationId })
        // Record 1 stores the earlier alarm's time to the second, tying it to the new-moon
        // trigger.
        assertEquals(times[0].epochSecond, stored[0].date.epochSeconds)
        assertEquals(context.getString(R.string.notification_upcoming_new_moon), stored[0].content)
    }

    @Test
    fun aPhaseChangedToNoneLosesItsReminder() = runBlocking {
        val preferences = NotificationPreferences().apply {
            fullMoonNotificationTime = "2 days before"
            newMoonNotificationTime = "At time of event"
        }
        manager.getRealm().write { copyToRealm(preferences) }
        val useCase = ScheduleDefaultMoonPhaseNotificationsUseCase(scheduler, handlers, Clock.fixed(Instant.parse("2030-01-01T00:00:00Z"), ZoneOffset.UTC))
        useCase.execute()
        assertEquals(2, triggers().size)

        // The stored preference is changed in place and the same use case run again; it must drop
        // the full-moon alarm and its record.
        manager.getRealm().write { query<NotificationPreferences>().find().single().fullMoonNotificationTime = "None" }
        useCase.execute()

        // Only the new-moon alarm is left, at the phase time itself because that phase is At time
        // of event.
        assertNear("2030-01-04T02:49:00Z", triggers().single())
        assertEquals(listOf(1), handlers.getAllNotifications().first().value!!.map { it.notificationId })
    }

    @Test
    fun firedAlarmPostsTheStoredTitleAndTextOnTheAppChannel() = runBlocking {
        val channelId = context.getString(R.string.NOTIFICATION_CHANNEL_ID)
        // scheduleNotification returns true once an alarm two hours ahead is set.
        assertTrue(scheduler.scheduleNotification(7, channelId, "Full moon", "Cleanse your crystals", inHours(2)))

        // Firing sends the alarm's broadcast; idling the looper then lets the receiver post the
        // notification.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Full moon", posted.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("Cleanse your crystals", posted.extras.getString(android.app.Notification.EXTRA_TEXT))
        assertEquals(channelId, posted.channelId)
    }

    @Test
    fun eachPostedReminderStillOpensTheAppAfterAnotherWasTapped() = runBlocking {
        val channelId = context.getString(R.string.NOTIFICATION_CHANNEL_ID)
        assertTrue(scheduler.scheduleNotification(7, channelId, "Full moon", "Cleanse your crystals", inHours(2)))
        assertTrue(scheduler.scheduleNotification(8, channelId, "New moon", "Set an intention", inHours(3)))
        alarms.scheduledAlarms.toList().forEach { alarms.fireAlarm(it) }
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(2, posted.size)
        // A used one-shot intent throws CanceledException when sent again.
        posted.forEach { it.contentIntent.send() }
        // Only the last started activity is checked; a send that threw would already have failed
        // the test.
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    @Test
    fun bootReschedulesTheStoredRemindersAndAPastOneIsNotScheduled() = runBlocking {
        val channelId = context.getString(R.string.NOTIFICATION_CHANNEL_ID)
        scheduler.scheduleNotification(1, channelId, "t", "a", inHours(3))
        scheduler.scheduleNotification(2, channelId, "t", "b", inHours(30))
        // A trigger an hour in the past is refused with false, so only two alarms exist before the
        // restart.
        assertTrue(!scheduler.scheduleNotification(3, channelId, "t", "c", inHours(-1)))
        val before = triggers()

        ShadowAlarmManager.reset() // a restart loses every alarm
        // The boot broadcast must lead the app to set the alarms again from what it stored; the
        // refused past one must not reappear.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, before.size)
        // epochSecond drops milliseconds, so the rebuilt triggers must match the originals to the
        // second.
        assertEquals(before.map { it.epochSecond }, triggers().map { it.epochSecond })
    }

    @Test
    fun cancelAllRemovesEveryAlarmAndKeepsTheRecords() = runBlocking {
        val channelId = context.getString(R.string.NOTIFICATION_CHANNEL_ID)
        scheduler.scheduleNotification(1, channelId, "t", "a", inHours(3))
        scheduler.scheduleNotification(2, channelId, "t", "b", inHours(5))

        scheduler.cancelAllNotifications()

        assertTrue(alarms.scheduledAlarms.isEmpty())
        // Cancelling removes only the alarms; both Realm records remain.
        assertEquals(2, handlers.getAllNotifications().first().value!!.size)
    }

    @Test
    fun aSignedInUsersReminderIsKeptInTheSyncedRealm() = runBlocking {
        val user = manager.realmApp.login(Credentials.jwt(UUID.randomUUID().toString()))
        // onSignIn runs before scheduling, so the reminder must go to the synced realm rather than
        // the local one.
        SyncUserDataSource(manager).onSignIn()

        scheduler.scheduleNotification(5, "c", "t", "x", inHours(3))

        val synced = manager.syncedRealm!!.query<Notification>().find().single()
        assertEquals(5, synced.notificationId)
        // The partition is set to the signed-in user's id, and the local realm gets no copy.
        assertEquals(user.id, synced._partition)
        assertTrue(manager.getRealm().query<Notification>().find().isEmpty())
    }
}
