/*
 * Checks that GuideCollectionViewModel marks the crystal care guide locked unless the purchases
 * store reports the premium entitlement. Before each test StandInStore is reset and the wrapper
 * configured. careLocked() then waits for the view model's access check before reading its six
 * guides.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.purchases.auth.ContextHolder
import com.norlanor.norlanor.R
import com.revenuecat.purchases.StandInStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchases.PurchasesWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideCollectionViewModelTest {
    private val wrapper = PurchasesWrapper(AnalyticsTracker(ContextHolder(ApplicationProvider.getApplicationContext()), 26))

    @Before
    fun configure() {
        StandInStore.reset()
        wrapper.configure("user-1")
    }

    /**
     * Polls up to 50 times, sleeping 20 ms and idling the main looper while hasAccess is still
     * null, so it waits about a second at most. After that, events is read with !! regardless.
     */
    private fun careLocked(): Boolean {
        val vm = GuideCollectionViewModel(wrapper)
        repeat(50) { if (vm.hasAccess.value == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val guides = vm.events.value!!
        assertEquals(6, guides.size)
        return guides.first { it.nameStringResId == R.string.crystal_care }.locked
    }

    @Test
    fun crystalCareGuideIsLockedForAnUnpaidUser() {
        assertEquals(true, careLocked())
    }

    @Test
    fun premiumUnlocksTheCrystalCareGuide() {
        // Set before the view model is created, so its first access check already sees premium.
        StandInStore.entitlements["premium"] = true
        assertEquals(false, careLocked())
    }
}
