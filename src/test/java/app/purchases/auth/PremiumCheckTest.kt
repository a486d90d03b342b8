/*
 * Checks the premium answer two ways against the entitlements held in StandInStore. The wrapper's
 * customer-info flow is true only for an active "premium" entitlement.
 * ContextHolder.premiumCheckSuspend answers the opposite. Before each test the store is reset and
 * the wrapper configured for one user.
 */
package app.purchases.auth

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import com.revenuecat.purchases.StandInStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import purchases.PurchasesWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumCheckTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val holder = ContextHolder(context)
    /**
     * The holder and the wrapper's tracker share the same context holder.
     */
    private val wrapper = PurchasesWrapper(AnalyticsTracker(holder, 26))

    @Before
    fun configure() {
        // Reset comes before configure so entitlements set by an earlier test do not leak in.
        StandInStore.reset()
        wrapper.configure("user-1")
    }

    @Test
    fun notPremiumWithTheStoreAsShipped() = runBlocking {
        assertEquals(false, wrapper.observeCustomerInfo().first().value)
        // premiumCheckSuspend answers true for "show the paywall".
        assertEquals(true, holder.premiumCheckSuspend().first().value)
    }

    @Test
    fun premiumWhenTheTestSetsItPaid() = runBlocking {
        StandInStore.entitlements["premium"] = true
        assertEquals(true, wrapper.observeCustomerInfo().first().value)
        assertEquals(false, holder.premiumCheckSuspend().first().value)
    }

    @Test
    fun anExpiredEntitlementIsNotPremium() = runBlocking {
        // An entry set to false counts like no entry: not premium, so the paywall check answers
        // true.
        StandInStore.entitlements["premium"] = false
        assertEquals(false, wrapper.observeCustomerInfo().first().value)
        assertEquals(true, holder.premiumCheckSuspend().first().value)
    }
}
