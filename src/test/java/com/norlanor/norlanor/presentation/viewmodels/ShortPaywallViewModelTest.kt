/*
 * Tests ShortPaywallViewModel against StandInStore-backed purchases, Firebase auth and a realm
 * manager. setUp() rebuilds everything for each test. It offers an annual package at 39.99 EUR
 * with a three-day free phase and a monthly one at 4.99 EUR with a one-week free phase. It also
 * sets a fresh Purchases configuration, a cleared Firebase app, a logged-out realm user and a new
 * manager. The tests cover loading offerings and switching billing period, and a purchase that
 * comes back cancelled. They also cover syncing the signed-in user into the synced realm, a
 * restore with no subscription, and a premium customer who gets no trial.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.auth.AuthRepository
import app.common.AppSettings
import app.purchases.auth.ContextHolder
import app.realm.RealmManager
import app.session.ResourceProvider
import app.shared.RealmBootstrap
import app.sync.RealmSignOut
import app.sync.SyncUserDataSource
import app.sync4.SyncNorlanorUserDataSource
import app.tokens.AuthTokenStore
import app.userdata.properties.SyncError
import app.viewmodel.coroutines.BillingPeriod
import auth.AuthUseCases
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.StandInStore
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import com.revenuecat.purchases.purchaseWith
import events.PaywallErrorEvent
import events.PaywallReadyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchases.LoginOperations
import r2.AuthUseCase
import app.events.SyncClient
import usecases.SessionUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortPaywallViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Rebuilt in setUp(); manager and auth are kept so tests can refresh the session and query the
     * synced realm.
     */
    private lateinit var viewModel: ShortPaywallViewModel
    private lateinit var manager: RealmManager
    private lateinit var auth: AuthRepository

    /**
     * Builds a product priced in micros and formatted in euros, with one subscription option
     * holding a single zero-price phase of length trial. Example: 39_990_000 micros divided by 1e6
     * gives 39.99, formatted as "€39.99".
     */
    private fun product(id: String, micros: Long, trial: Period) = StoreProduct(
        id, Price("€%.2f".format(micros / 1e6), micros, "EUR"), null,
        SubscriptionOptions(listOf(SubscriptionOption(id, listOf(PricingPhase(trial, Price("€0.00", 0, "EUR")))))),
    )

    @Before
    fun setUp() {
        StandInStore.reset()
        StandInStore.offerings.clear()
        // The metadata sets allow_anonymous_purchase to false, which the view model must expose
        // unchanged.
        StandInStore.offerings += Offering(
            "default", "", mapOf("allow_anonymous_purchase" to false), listOf(
                Package("\$rc_annual", PackageType.ANNUAL, product("annual", 39_990_000, Period(3, Period.Unit.DAY, "P3D")), "default"),
                Package("\$rc_monthly", PackageType.MONTHLY, product("monthly", 4_990_000, Period(1, Period.Unit.WEEK, "P1W")), "default"),
            )
        )
        Purchases.configure(PurchasesConfiguration.Builder(context, "key").build())
        // Clears Firebase instances and logs out any realm user left from an earlier test before
        // the new manager is built.
        FirebaseApp.clearInstancesForTest()
        runBlocking { App.create("YOUR_APP_ID").currentUser?.logOut() }
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        auth = AuthRepository(RealmBootstrap(), AppSettings(manager))
        // One tracker backs both login operations and the session use case.
        val purchases = AnalyticsTracker(ContextHolder(context), 26)
        viewModel = ShortPaywallViewModel(
            SyncNorlanorUserDataSource(AuthTokenStore(SyncUserDataSource(manager), 23)), AuthUseCases(auth, 0),
            ResourceProvider(auth, 1), LoginOperations(purchases), AuthUseCase(auth, 0),
            SessionUseCase(purchases), LoginOperations(purchases), RealmSignOut(manager), AuthUseCases(auth, 4),
        )
    }

    @Test
    fun loadsTheOfferingsAndTogglesThePlan() = runBlocking {
        // loadOfferings() is called inside runBlocking, and stateFlow.first() then reads the Ready
        // state it produced.
        viewModel.loadOfferings()
        assertEquals(false, viewModel.allowAnonymousPurchase.value)
        // Trial days for an unpaid customer: 3 days, 1 week.
        assertEquals(3, viewModel.annualProductValue.value)
        assertEquals(7, viewModel.monthlyProductValue.value)
        // The annual plan is selected after loading, and its product price must read back as
        // "€39.99".
        val annual = viewModel.stateFlow.first() as ShortPaywallFragmentState.Ready
        assertEquals(BillingPeriod.ANNUAL, annual.billingPeriod)
        assertEquals("€39.99", annual.offerings.current?.annual?.product?.price?.formatted)
        // Switching the period must show in the next Ready state.
        viewModel.setBillingPeriod(BillingPeriod.MONTHLY)
        assertEquals(BillingPeriod.MONTHLY, (viewModel.stateFlow.first() as ShortPaywallFragmentState.Ready).billingPeriod)
    }

    @Test
    fun aPurchaseEndsCancelledAndTheUserStaysUnpaid() = runBlocking {
        viewModel.loadOfferings()
        // PaywallReadyEvent must move the state to Loading before the purchase is tried.
        viewModel.onEvent(PaywallReadyEvent)
        assertEquals(ShortPaywallFragmentState.Loading, viewModel.stateFlow.first())
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The purchase goes through the shared Purchases instance: errors are forwarded as
        // PaywallErrorEvent, and success would call initializePremiumPlan().
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, viewModel.offerings.value!!.current!!.annual!!).build(),
            onError = { error, _ -> viewModel.onEvent(PaywallErrorEvent(SyncError(error.message))) },
            onSuccess = { _, _ -> viewModel.initializePremiumPlan() },
        )
        // The store is expected to report a cancelled purchase, so the error event carries that
        // message, the state returns to Ready and the user stays unpaid.
        assertEquals("Purchase was cancelled.", viewModel.errorEvent.value?.message.toString())
        assertTrue(viewModel.stateFlow.first() is ShortPaywallFragmentState.Ready)
        assertEquals(false, viewModel.isPaid.value)
    }

    @Test
    fun syncUserStoresTheSignedInUser() = runBlocking {
        // Without a session syncUser() must open no synced realm; after refreshSession() the
        // second call must store exactly one NorlanorUser row.
        viewModel.syncUser()
        assertNull(manager.syncedRealm)
        auth.refreshSession().first()
        viewModel.syncUser()
        val stored = manager.syncedRealm!!.query<NorlanorUser>().find().single()
        // The stored row must hold the Firebase uid and be marked anonymous, so the refreshed
        // session is expected to be an anonymous one.
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid to true, stored.authProviderUserId to stored.isAnonymous)
    }

    @Test
    fun restoreFindsNoSubscription() {
        // restorePurchases() returns a flow whose first emission wraps the customer data; with no
        // entitlement in the store, premium is absent.
        val restored = runBlocking { viewModel.userRepository.restorePurchases().first() }
        assertEquals(null, restored.data?.entitlements?.get("premium"))
        // The looper is idled after initializePremiumPlan() so any result it posts to the main
        // thread is visible before isPaid is read.
        viewModel.initializePremiumPlan()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.isPaid.value)
    }

    @Test
    fun aPaidCustomerGetsNoTrialAndCountsAsPaid() {
        // Premium is set before loading, so annualProductValue must stay null, meaning no trial,
        // and isPaid must become true.
        StandInStore.entitlements["premium"] = true
        runBlocking { viewModel.loadOfferings() }
        assertNull(viewModel.annualProductValue.value)
        viewModel.initializePremiumPlan()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.isPaid.value)
    }
}
