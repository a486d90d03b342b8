/*
 * Sets up the app process when it starts. It builds the app component once, registers a
 * notification channel on Android O and later, installs the remote configuration provider from the
 * service registry, logs when the app was installed and last updated, and finally sets up
 * DialogUtils. The component manager wraps an AppComponentSupplier, and generatedComponent returns
 * the component it supplies. onCreate has to start with injectOnce, because injectOnce
 * is where super.onCreate() runs.
 */
package com.norlanor.norlanor.presentation

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import channels.NotificationChannels
import com.norlanor.norlanor.R
import common.AppComponentSupplier
import compat.ChannelSupport
import core.RemoteConfig
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.viewmodel.PackageCompat
import app.di.viewmodel.SingletonComponentImpl
import keys.ConfigKey
import com.google.firebase.crashlytics.FirebaseCrashlytics as AppLogger
import provider.RemoteConfigProvider
import services.ServiceRegistry
import ui.DialogUtils
import java.util.Date

class Norlanor: Application(), GeneratedComponentManager<Any> {

    private var injected = false
    val componentManager = ApplicationComponentManager(AppComponentSupplier(this, 3))

    /**
     * super.onCreate() runs on every call to injectOnce, so onCreate must not call it a second
     * time. The injected flag only guards the component cast and buildJobRunner, so those run at
     * most once per instance.
     */
    fun injectOnce() {
        if (!injected) {
            injected = true
            (componentManager.generatedComponent() as SingletonComponentImpl).buildJobRunner()
        }
        super.onCreate()
    }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onCreate() {
        injectOnce()

        // Notification channels exist only from API 26, so older devices skip this block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = resources.getString(R.string.NOTIFICATION_CHANNEL_ID)
            val name = resources.getString(R.string.NOTIFICATION_CHANNEL_NAME)
            val description = getString(R.string.NOTIFICATION_CHANNEL_DESCRIPTION)
            ChannelSupport.prepare()
            var channel = NotificationChannels.create(id, name)

            channel.description = description
            val notNanager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notNanager.createNotificationChannel(channel)
        }

        // The registry has to be initialized before getInstance().get(...) on the next line can
        // find the RemoteConfig.
        ServiceRegistry.initialize(this)
        val remoteConfig: RemoteConfig = ServiceRegistry.getInstance().get(RemoteConfig::class.java) as RemoteConfig


        // The source's enabled state is read first, then the source's ConfigKey entry is cast and
        // installed as the provider, and the earlier read is copied into state.enabled.
        val debugged: Boolean = remoteConfig.source.isEnabled()
        remoteConfig.provider = remoteConfig.source.get(ConfigKey::class.java) as RemoteConfigProvider
        remoteConfig.state.enabled = debugged

        // The value -1 marks a failed lookup. Any exception from getPackageInfo leaves it
        // unchanged, and the else branch below logs the failure instead of a date.
        var firstInstallTime = -1L
        try {
            // From API 33 onward, getPackageInfo takes the flags object from PackageCompat; older
            // versions use the int overload with 0.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageCompat.packageInfoFlags())
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }
            firstInstallTime = packageInfo.firstInstallTime
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (firstInstallTime != -1L) {
            val installDate = Date(firstInstallTime)
            AppLogger.getInstance().log("App installed on: $installDate")
        } else {
            AppLogger.getInstance().log("Unable to get app install time")
        }

        // The package lookup is repeated for lastUpdateTime, using the same -1 sentinel and the
        // same fallback log line.
        var lastUpdateTime = -1L
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageCompat.packageInfoFlags())
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }
            lastUpdateTime = packageInfo.lastUpdateTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (lastUpdateTime != -1L) {
            val updateDate = Date(lastUpdateTime)
            AppLogger.getInstance().log("App last updated on: $updateDate")
        } else {
            AppLogger.getInstance().log("Unable to get app last update time")
        }

        DialogUtils.setup()
    }
}
