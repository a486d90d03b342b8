/*
 * Checks that WelcomeViewModel takes paywall visibility from the current offering's metadata and
 * records in the app's DataStore that the welcome page was shown; each test starts from a reset
 * StandInStore and a freshly configured Purchases.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.purchases.auth.ContextHolder
import app.realm.DatabaseHolder
import app.realm.dataStore
import app.tokens.AuthTokenStore
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.StandInStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import offerings.OfferingRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecases.SessionUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a new view model on each call, so a test can change the offering and build again;
     * idling the main looper lets work the constructor started finish before the view model is
     * returned.
     */
    private fun viewModel() = WelcomeViewModel(
        SessionUseCase(AnalyticsTracker(ContextHolder(context), 26)),
        OfferingRepository(AuthTokenStore(AnalyticsTracker(DatabaseHolder(context)), 22)),
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Replaces all offerings with one called default that carries only the given metadata and an
     * empty package list.
     */
    private fun serve(metadata: Map<String, Any>) {
        StandInStore.offerings.clear()
        StandInStore.offerings += Offering("default", "", metadata, emptyList())
    }

    @Before
    fun configure() {
        StandInStore.reset()
        Purchases.configure(PurchasesConfiguration.Builder(context, "key").build())
    }

    @Test
    fun theCurrentOfferingDecidesThePaywallBeforeSignUp() {
        // An explicit false in the metadata must make visibilityState false.
        serve(mapOf("show_paywall_before_sign_up" to false))
        assertEquals(false, viewModel().visibilityState.value)
        // A missing flag keeps the paywall.
        serve(emptyMap())
        assertEquals(true, viewModel().visibilityState.value)
    }

    @Test
    fun recordsThatWelcomeWasShown() = runBlocking {
        viewModel().onWelcomePageShown()
        // A missing key reads as null, which would fail against true.
        assertEquals(true, context.dataStore.data.first()[booleanPreferencesKey("welcome_page_shown")])
    }
}
