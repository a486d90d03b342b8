/*
 * Checks that creating MainViewModel records one more app start and then clears its loading flag.
 * The startup counter is seeded at 4 through AppStartRepository, and that same repository is
 * handed to the view model. The test polls the main looper for up to five seconds until isLoading
 * turns false, then reads the count back.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.purchases.auth.RemoteConfigProvider
import app.realm.DatabaseHolder
import app.stats.AppStartRepository
import app.support.DispatchListener
import app.tokens.AuthTokenStore
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import offerings.OfferingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun countsTheAppStartAndLowersLoading() = runBlocking {
        // Drops any FirebaseApp instances left by earlier tests in this process before the store
        // is built.
        FirebaseApp.clearInstancesForTest()
        val store = AuthTokenStore(AnalyticsTracker(DatabaseHolder(context)), 22)
        val startups = AppStartRepository(store)
        // Seeds the count so the increment shows: 4 before, 5 expected after.
        startups.saveStartup(4)

        val viewModel = MainViewModel(DispatchListener(RemoteConfigProvider(), 10), startups, OfferingRepository(store))
        // Each round idles the looper and sleeps 10 ms. If the deadline passes with loading still
        // true, the assertion below fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.isLoading.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertFalse(viewModel.isLoading.value)
        assertEquals(5, startups.getStartup().first())
    }
}
