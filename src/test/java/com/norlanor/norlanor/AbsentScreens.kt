package com.norlanor.norlanor

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import app.realm.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Test fragment factory: a screen whose fragment is not in the build opens as an empty fragment. */
class AbsentScreens : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = try {
        super.instantiate(classLoader, className)
    } catch (e: Fragment.InstantiationException) {
        Fragment()
    }
}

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

/** Starts the app as a user does (screens not in the build open empty) and waits until the start stops loading. */
fun startMainActivity(): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    controller.get().supportFragmentManager.fragmentFactory = AbsentScreens()
    controller.setup()
    val loading = ViewModelProvider(controller.get())[MainViewModel::class.java].isLoading
    val deadline = System.currentTimeMillis() + 10_000
    while (loading.value && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return controller
}
