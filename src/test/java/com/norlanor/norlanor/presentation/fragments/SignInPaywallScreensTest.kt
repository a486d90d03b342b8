/*
 * Robolectric tests of sign-up, sign-in, email verification, password reset, Google sign-in, the
 * paywall and the first-run welcome and tour screens, each run on a MainActivity started in
 * start(). start() clears Firebase instances and the preferences, resets StandInStore and gives it
 * a single offering with an annual and a monthly package. finish() waits until an empty DataStore
 * edit completes. Tests move through screens with open(), type() and click(), and use settle()
 * with a condition to wait for results that arrive asynchronously, such as a navigation, a dialog
 * or a message appearing in FirebaseAuth's outbox.
 */
package com.norlanor.norlanor.presentation.fragments

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.crystals.Crystal
import app.di.viewmodel.SingletonComponentImpl
import app.realm.RealmManager
import app.realm.dataStore
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.norlanor.norlanor.R
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.startMainActivity
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.Norlanor
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.StandInStore
import io.realm.kotlin.ext.query
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Sign-in, verify-email, paywall, onboarding and welcome screens, started from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Norlanor::class)
class SignInPaywallScreensTest {
    private lateinit var activity: MainActivity
    /**
     * Set in start() and set again when a test starts a second activity, since each activity has
     * its own controller.
     */
    private lateinit var nav: NavController

    @Before
    fun start() {
        FirebaseApp.clearInstancesForTest()
        // The preferences DataStore is one per process: an earlier test's flags are cleared
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        StandInStore.reset()
        // After reset() the offerings are cleared as well, so this offering is the only one the
        // paywall can load.
        StandInStore.offerings.clear()
        // Prices pair the shown text with an amount in millionths of the currency: 39.99 becomes
        // 39_990_000; the paywall labels use the text.
        StandInStore.offerings += Offering("default", "", emptyMap(), listOf(
            Package("\$rc_annual", PackageType.ANNUAL, StoreProduct("annual", Price("€39.99", 39_990_000, "EUR"), Period(1, Period.Unit.YEAR, "P1Y"), null), "default"),
            Package("\$rc_monthly", PackageType.MONTHLY, StoreProduct("monthly", Price("€4.99", 4_990_000, "EUR"), Period(1, Period.Unit.MONTH, "P1M"), null), "default"),
        ))
        // A new user's start: the welcome screen and the app tour are still to come
        activity = startMainActivity(firstRun = true, keepOnboarding = false).get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    // The DataStore (one per process) runs an edit's block in the caller's context: a screen's edit
    // still queued on the main looper, which the next test empties, would hold every later edit.
    @After
    fun finish() {
        // The empty edit is launched on Dispatchers.IO and finishes only after the edits queued
        // ahead of it, so waiting for it drains them.
        val done = CoroutineScope(Dispatchers.IO).async { activity.dataStore.edit { } }
        // settle keeps running the main looper so those queued edits can proceed; it gives up
        // quietly after its last round.
        settle { done.isCompleted }
    }

    // Runs the main looper (and its clock) until the condition holds, letting background work finish.
    private fun settle(until: () -> Boolean = { false }) {
        // At most 60 rounds, about 6 s of looper time; if the condition never holds it returns
        // without failing, leaving the following assert to report it, and the default condition
        // runs all 60 rounds.
        repeat(60) {
            // idleFor also advances the looper clock by 100 ms, so posts delayed by up to that
            // much run in this round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun open(id: Int, args: Bundle? = null) {
        nav.navigate(id, args)
        settle()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    /**
     * Every click is followed by a full settle, so screens and dialogs it opens exist before the
     * next step.
     */
    private fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    private fun signUp() {
        // The AuthType argument puts the auth screen in sign-up mode; other tests pass SIGN_IN.
        open(R.id.authFragment, bundleOf("AuthType" to "SIGN_UP"))
        type(R.id.fullName, "Ada")
        type(R.id.email, "ada@example.com")
        type(R.id.password, "secret1")
        type(R.id.confirmPassword, "secret1")
        click(R.id.primaryButton)
        // Returns at once if the settle inside click already reached the verify screen.
        settle { nav.currentDestination?.id == R.id.email_registration_fragment }
    }

    // An account that exists but is signed out, and the sign-in screen with its email typed.
    private fun signInScreenForSignedOutAccount(): FirebaseAuth {
        val auth = FirebaseAuth.getInstance()
        // Creating the account also signs it in, so signOut() is needed to leave it existing but
        // with no current user.
        runBlocking { auth.createUserWithEmailAndPassword("bob@example.com", "secret1").await() }
        auth.signOut()
        open(R.id.authFragment, bundleOf("AuthType" to "SIGN_IN"))
        type(R.id.email, "bob@example.com")
        return auth
    }

    @Test
    fun signUpWithEmailAndPasswordCreatesTheAccountAndLeadsToVerifyEmail() {
        signUp()
        assertEquals(R.id.email_registration_fragment, nav.currentDestination?.id)
        assertEquals("ada@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test
    fun aVerifiedEmailLeavesTheVerifyScreen() {
        signUp()
        assertEquals(R.id.email_registration_fragment, nav.currentDestination?.id)
        val auth = FirebaseAuth.getInstance()
        // Applies the oobCode of the latest verification message in the outbox, as opening the
        // mailed link would.
        runBlocking { auth.applyActionCode(auth.outbox.last { it.kind == "VERIFY_EMAIL" }.oobCode).await() }
        settle { nav.currentDestination?.id != R.id.email_registration_fragment }
        assertNotEquals(R.id.email_registration_fragment, nav.currentDestination?.id)
    }

    @Test
    fun googleSignInStoresTheUserAndTheNextStartKeepsItsFavourite() {
        open(R.id.authFragment, bundleOf("AuthType" to "SIGN_IN"))
        click(R.id.googleButton)
        // The Google button starts an activity for result; the test takes that request and answers
        // it with RESULT_OK, using the request's own intent as data.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
        settle { nav.currentDestination?.id != R.id.authFragment }
        assertEquals("google.user@example.com", FirebaseAuth.getInstance().currentUser?.email)
        assertNotEquals(R.id.authFragment, nav.currentDestination?.id)
        // The RealmManager comes from the app's generated component, so the test reads the same
        // synced realm the screens wrote to.
        val component = (RuntimeEnvironment.getApplication() as Norlanor).generatedComponent() as SingletonComponentImpl
        val manager = component.realmManagerProvider.get() as RealmManager
        assertEquals("google.user@example.com", manager.syncedRealm!!.query<NorlanorUser>().find().single().email)
        // Any crystal except OTHER serves; the first such value is used.
        val crystal = Crystal.values().first { it != Crystal.OTHER }
        open(R.id.CrystalDetail, bundleOf("crystalId" to crystal.label))
        click(R.id.star_button)

        // A second activity in the same process, without the first-run flags, opens on
        // calendarFragment while the favourite saved earlier stays in the synced realm.
        activity = startMainActivity().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.calendarFragment, nav.currentDestination?.id)
        assertEquals(listOf(crystal.label), manager.syncedRealm!!.query<FavouriteCrystal>().find().map { it.crystalId })
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndSignsNobodyIn() {
        val auth = signInScreenForSignedOutAccount()
        type(R.id.password, "wrong12")
        click(R.id.primaryButton)
        // A failed sign-in is reported in a dialog, so the test waits until one exists.
        settle { ShadowDialog.getLatestDialog() != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(auth.currentUser)
        assertEquals(R.id.authFragment, nav.currentDestination?.id)
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val auth = signInScreenForSignedOutAccount()
        click(R.id.forgotPassword)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { auth.outbox.any { it.kind == "PASSWORD_RESET" } }
        assertEquals("bob@example.com", auth.outbox.last { it.kind == "PASSWORD_RESET" }.to)
    }

    @Test
    fun anEmptyEmailShowsTheFieldError() {
        open(R.id.authFragment, bundleOf("AuthType" to "SIGN_IN"))
        type(R.id.password, "secret1")
        click(R.id.primaryButton)
        // An empty email is caught on the field itself, with the error set on its TextInputLayout.
        assertEquals(activity.getString(R.string.auth_error_email_empty), view<TextInputLayout>(R.id.emailLayout).error)
    }

    @Test
    fun verifyEmailResendsAndSignsOut() {
        signUp()
        val auth = FirebaseAuth.getInstance()
        // Resending must add exactly one message to the outbox.
        val sent = auth.outbox.size
        click(R.id.secondButton)
        assertEquals(sent + 1, auth.outbox.size)
        click(R.id.firstButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { auth.currentUser == null }
        assertNull(auth.currentUser)
    }

    @Test
    fun paywallShowsThePricesAndAPurchaseLeavesTheUserUnpaid() {
        open(R.id.paywallFragment)
        val buy = view<Button>(R.id.purchaseButton)
        // The annual package is selected first, so the button shows its price.
        assertEquals(activity.getString(R.string.paywall_purchase_annual, "€39.99"), buy.text.toString())
        click(R.id.purchaseToggleMonthly)
        assertEquals(activity.getString(R.string.paywall_purchase_monthly, "€4.99"), buy.text.toString())
        click(R.id.purchaseButton)
        val paywall = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ShortPaywallFragment
        // After a purchase, isPaid is still false and the paywall stays open.
        assertFalse(paywall.viewModel.isPaid.value)
        assertEquals(R.id.paywallFragment, nav.currentDestination?.id)
        // The stand-in's restore finds no subscription: the user stays unpaid and the paywall closes.
        click(R.id.restore)
        assertFalse(paywall.viewModel.isPaid.value)
        assertEquals(R.id.calendarFragment, nav.currentDestination?.id)
    }

    @Test
    fun theCatalogueShowsTheWelcomeScreenOnlyTheFirstTime() {
        open(R.id.crystalCollectionFragment)
        assertEquals(R.id.welcomeFragment, nav.currentDestination?.id)
        // Popping back to calendarFragment and opening the catalogue again goes straight to it,
        // because the welcome screen was already seen.
        nav.popBackStack(R.id.calendarFragment, false)
        settle()
        open(R.id.crystalCollectionFragment)
        assertEquals(R.id.crystalCollectionFragment, nav.currentDestination?.id)
    }

    @Test
    fun theAddScreenShowsTheTourOnlyOnItsFirstVisitAndTheTourEndsOnIt() {
        // Premium is granted before the add screen opens; keepOnboarding = false in start() leaves
        // the tour to be shown.
        StandInStore.entitlements["premium"] = true
        open(R.id.addCrystalFragment)
        assertEquals(R.id.userGuideFragment, nav.currentDestination?.id)
        // Three presses of next run through the tour and land on the add screen.
        repeat(3) { click(R.id.nextBtn) }
        assertEquals(R.id.addCrystalFragment, nav.currentDestination?.id)
        assertEquals(View.VISIBLE, activity.binding.toolbar.visibility)
        // Leaving and reopening the add screen skips the tour.
        nav.popBackStack()
        settle()
        open(R.id.addCrystalFragment)
        assertEquals(R.id.addCrystalFragment, nav.currentDestination?.id)
    }

    @Test
    fun welcomeLeadsToThePaywallFirstUnlessTheOfferingSaysOtherwise() {
        // The stand-in's offering has no show_paywall_before_sign_up flag: the paywall comes first.
        open(R.id.welcomeFragment)
        click(R.id.mainButton)
        assertEquals(R.id.paywallFragment, nav.currentDestination?.id)
    }

    @Test
    fun getStartedAgainAfterBackFromThePaywallOpensOnePaywall() {
        activity.binding.bottomNavigationView.selectedItemId = R.id.myStoneFragment
        settle()
        shadowOf(activity).clickMenuItem(R.id.see_all)
        settle()
        assertEquals(R.id.welcomeFragment, nav.currentDestination?.id)
        click(R.id.mainButton)
        // Back from the paywall returns to the welcome screen.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        click(R.id.mainButton)
        assertEquals(R.id.paywallFragment, nav.currentDestination?.id)
        // The second tap pushes exactly one paywall, whose previous entry is the welcome screen
        // rather than an earlier paywall.
        assertEquals(R.id.welcomeFragment, nav.previousBackStackEntry?.destination?.id)
    }
}
