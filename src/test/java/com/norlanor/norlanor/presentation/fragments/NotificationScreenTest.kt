package com.norlanor.norlanor.presentation.fragments

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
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
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.presentation.viewmodels.NotificationViewModel
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notifications.NotificationScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase

/** Hosts one screen; its view models come from [factory], as MainActivity's Hilt factory gives them. */
class ScreenHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = factory ?: super.defaultViewModelProviderFactory

    companion object {
        var factory: ViewModelProvider.Factory? = null

        fun show(fragment: Fragment, args: Bundle? = null): ScreenHost {
            val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
            fragment.arguments = args
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            return host
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationScreenTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun allowingSchedulesTheDefaultRemindersAndCloses() {
        val manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        runBlocking {
            App.create("YOUR_APP_ID").currentUser?.logOut()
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
        }
        val handlers = MoonPhaseHandlers(
            RealmStore(manager, 1), LocalNotificationPreferencesDataSource(manager, 1),
            SyncUserDataSource(manager), SyncNotifPrefsDataSource(manager), AppSettings(manager), 8,
        )
        val scheduler = NotificationScheduler(NotificationDataSource(context), handlers)
        ScreenHost.factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = NotificationViewModel(
                CoroutineScope(Dispatchers.Unconfined), ScheduleDefaultMoonPhaseNotificationsUseCase(scheduler, handlers),
            ) as T
        }
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val navHost = NavHostFragment()
        val host = ScreenHost.show(navHost)
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = R.id.calendarFragment) {
            fragment<Fragment>(R.id.calendarFragment)
            fragment<NotificationFragment>(R.id.notificationFragment)
        }
        nav.navigate(R.id.notificationFragment)
        shadowOf(Looper.getMainLooper()).idle()

        host.findViewById<Button>(R.id.allow_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.calendarFragment, nav.currentDestination?.id)
        assertEquals(1, shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }
}
