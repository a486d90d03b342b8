package com.norlanor.norlanor

import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.realm.dataStore
import app.stats.AppStartRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The preferences DataStore is one per process and runs an edit's block in the caller's context: an edit a
 * screen left queued on the main looper, which the next test empties, would hold every later edit in the JVM.
 * Run after each test that starts MainActivity: one empty edit from the IO thread, with the main looper running
 * until it is through.
 */
fun drainDataStore() {
    val done = CoroutineScope(Dispatchers.IO).async { RuntimeEnvironment.getApplication().dataStore.edit { } }
    val deadline = System.currentTimeMillis() + 10_000
    while (!done.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/**
 * Starts the app as a user does and waits until the start stops loading. Each test's app is a new install,
 * so the start opens the onboarding. Unless [firstRun], the welcome screen and the app tour count as seen
 * (their flags live in the DataStore, which outlives a test); unless [keepOnboarding], the onboarding is
 * left with Back.
 */
fun startMainActivity(firstRun: Boolean = false, keepOnboarding: Boolean = firstRun): ActivityController<MainActivity> {
    runBlocking {
        RuntimeEnvironment.getApplication().dataStore.edit {
            it[AppStartRepository.WELCOME_PAGE_SHOWN] = !firstRun
            it[booleanPreferencesKey("add_crystal_page_shown")] = !firstRun
        }
    }
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val loading = ViewModelProvider(controller.get())[MainViewModel::class.java].isLoading
    val deadline = System.currentTimeMillis() + 10_000
    while (loading.value && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    val nav = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    if (!keepOnboarding && nav.currentDestination?.id == R.id.onboardingFragment) {
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
    }
    return controller
}
