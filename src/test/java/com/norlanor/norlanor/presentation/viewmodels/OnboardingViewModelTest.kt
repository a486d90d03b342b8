/*
 * Checks that OnboardingViewModel exposes the purchases offerings and that completing onboarding
 * schedules the default moon phase reminders. The local realm is reset to a single
 * NotificationPreferences row in which only the new moon has an offset. StandInStore holds one
 * offering with show_in_onboarding set to false, and Purchases is configured before the view model
 * is built. After completeOnboarding(), the test expects exactly one AlarmManager alarm and one
 * stored Notification with id 1.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.AlarmManager
import android.app.Application
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.common.AppSettings
import app.events.SyncClient
import app.moonphase.MoonPhaseHandlers
import app.notifications.LocalNotificationPreferencesDataSource
import app.notifications.RealmStore
import app.purchases.auth.ContextHolder
import app.realm.NotificationDataSource
import app.realm.RealmManager
import app.sync.SyncNotifPrefsDataSource
import app.sync.SyncUserDataSource
import com.norlanor.norlanor.domain.models.userdata.Notification
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.StandInStore
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notifications.NotificationScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import providers.CrystalDetailSource
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase
import usecases.SessionUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun loadsTheOfferingsAndCompletingSchedulesTheDefaultReminders() = runBlocking {
        App.create("YOUR_APP_ID").currentUser?.logOut()
        val manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        // Removes leftover notifications and preferences, then stores one preferences row whose
        // only offset that is not "None" is the new moon's.
        manager.getRealm().write {
            delete(query<Notification>())
            delete(query<NotificationPreferences>())
            copyToRealm(NotificationPreferences().apply {
                newMoonNotificationTime = "1 day before"
                firstQuarterNotificationTime = "None"
                fullMoonNotificationTime = "None"
                lastQuarterNotificationTime = "None"
            })
        }
        // The use case, the scheduler and the detail source all share these handlers, so the
        // notifications they save can be read back at the end.
        val handlers = MoonPhaseHandlers(
            RealmStore(manager, 1), LocalNotificationPreferencesDataSource(manager, 1),
            SyncUserDataSource(manager), SyncNotifPrefsDataSource(manager), AppSettings(manager), 8,
        )
        val scheduler = NotificationScheduler(NotificationDataSource(context), handlers)
        StandInStore.reset()
        // Exactly one offering is available, and its metadata flag must reach the view model's
        // offerings unchanged.
        StandInStore.offerings.clear()
        StandInStore.offerings += Offering("default", "", mapOf("show_in_onboarding" to false), emptyList())
        Purchases.configure(PurchasesConfiguration.Builder(context, "key").build())
        // Passed to the view model as its application scope; with the unconfined dispatcher, work
        // launched there starts on the calling thread.
        val appScope = CoroutineScope(Dispatchers.Unconfined)
        val viewModel = OnboardingViewModel(
            appScope, CrystalDetailSource(handlers), SessionUseCase(AnalyticsTracker(ContextHolder(context), 26)),
            ScheduleDefaultMoonPhaseNotificationsUseCase(scheduler, handlers), scheduler,
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.offerings.value?.current?.metadata?.get("show_in_onboarding"))

        viewModel.completeOnboarding()
        // One active offset must give one alarm and one stored notification with id 1.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(1, alarms.size)
        assertEquals(listOf(1), handlers.getAllNotifications().first().value!!.map { it.notificationId })
    }
}
