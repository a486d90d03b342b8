/*
 * Hosts the app's navigation graph and builds the shell around it: the toolbar, the bottom
 * navigation with four top-level destinations, and a splash screen held while the view model
 * reports loading. During onCreate it blocks first on the notification setup task and then on an
 * account check that may send an unverified email user to registration. RevenueCat configuration
 * and a watch for an expired Realm refresh token run as lifecycle-bound coroutines. Screens toggle
 * the shell's views themselves, and a fragment lifecycle callback resets those views once a
 * non-dialog screen leaves. When the token expires, the activity signs out of auth, purchases and
 * Realm, resets notifications to their defaults and tells the user in a dialog.
 */
package com.norlanor.norlanor.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.ActivityMainBinding
import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel
import com.norlanor.norlanor.presentation.viewmodels.MoreType
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import app.purchases.auth.ContextHolder
import dagger.hilt.android.AndroidEntryPoint
import ui.DialogUtils
import handlers.NavigationHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import auth.AuthUseCases
import notificationpreferences.CreateNotificationPreferencesUseCase
import notifications.NotificationScheduler
import images.ImageSource
import purchases.PurchasesWrapper
import app.sync.RealmSignOut
import app.sync.SyncUserDataSource
import scheduling.ScheduleDefaultMoonPhaseNotificationsUseCase
import app.events.SyncClient
import app.sync4.UserPropertySource
import app.di.viewmodel.HiltActivityBase
import app.di.viewmodel.notificationSetupTask

@AndroidEntryPoint
class MainActivity : HiltActivityBase(), NavigationHandler {
    /**
     * Invoked with a moon phase, it gives a flow whose first value is null when no notification
     * preferences exist yet; configureDefaultNotificationPreferences relies on that null to detect
     * a first start.
     */
    @Inject
    lateinit var getDefaultNotificationTimeUseCase: ImageSource

    @Inject
    lateinit var deactivateAllScheduledNotificationsUseCase: NotificationScheduler

    @Inject
    lateinit var scheduleDefaultMoonPhaseNotificationsUseCase: ScheduleDefaultMoonPhaseNotificationsUseCase

    @Inject
    lateinit var createNotificationPreferencesUseCase: CreateNotificationPreferencesUseCase

    @Inject
    lateinit var configurePurchasesUseCase: PurchasesWrapper

    /**
     * The first emission of its flow carries the user in data, or null when no user is stored;
     * configureRevenueCat and isAccountVerified both read only that first emission.
     */
    @Inject
    lateinit var getNorlanorUserUseCase: UserPropertySource

    @Inject
    lateinit var authStateUseCase: SyncClient

    @Inject
    lateinit var realmSetupUseCase: SyncUserDataSource

    @Inject
    lateinit var logoutUseCase: AuthUseCases

    @Inject
    lateinit var purchaseLogoutUseCase: PurchasesWrapper

    @Inject
    lateinit var realmManagerOnSignOutUseCase: RealmSignOut
    @Inject
    lateinit var secondaryPurchaseUseCase: PurchasesWrapper

    lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate from the nav host, so any method below that navigates needs onCreate to
     * have run first, or the lateinit access throws.
     */
    internal lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    init {
        val type = MoreType.MORE
    }

    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep the splash screen up while the condition holds
        installSplashScreen().setKeepOnScreenCondition { viewModel.isLoading.value }
        super.onCreate(savedInstanceState)
        // Set the status bar color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.pitch_black))

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FirebaseCrashlytics.getInstance().log("MainActivity.onCreate() start")

        // Set up Navigation
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        binding.bottomNavigationView.setupWithNavController(navController)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // If the tab's destination is not on the back stack, popBackStack returns false and
        // nothing changes.
        binding.bottomNavigationView.setOnItemReselectedListener {
            // Return to the tab's own destination when it is reselected
            navController.popBackStack(it.itemId, false)
        }

        // Replaces the selection listener that setupWithNavController installed, so a tab tap
        // navigates only through onNavDestinationSelected, and its result decides whether the tab
        // shows as selected.
        binding.bottomNavigationView.setOnItemSelectedListener {
            NavigationUI.onNavDestinationSelected(it, navController)
        }

        // Top-level destinations of the bottom navigation
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.calendarFragment,
                R.id.lessonFragment2,
                R.id.myStoneFragment,
                R.id.settingsFragment
            )
        )

        // On the four destinations above the action bar shows no Up arrow; on others it shows one,
        // which onSupportNavigateUp handles.
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Screens show and hide the shell's views for themselves; once a screen has left (after its
        // own onPause and onStop), the shell's views take their layout defaults again, before the
        // next screen creates its view. A dialog leaves the screen beneath it as it was.
        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                // isRemoving is true only when the fragment is being popped or replaced, not when
                // it stops because the app goes to the background; the false flag below limits the
                // callback to direct children of the nav host.
                if (f.isRemoving && f !is DialogFragment) showShellDefaults()
            }
        }, false)

        // Create the default notification preferences before continuing, then schedule the defaults
        runBlocking {
            // runBlocking holds the main thread until the task returns, so whatever it does is
            // finished before the code below runs.
            notificationSetupTask()
        }

        // Configure RevenueCat for the current user
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the
            // configuration is abandoned if the activity goes away first.
            configureRevenueCat()
        }

        //Check if the current user has a verified account
        runBlocking {
            // Blocks until the user check and any redirect to email registration are done; the
            // returned Boolean is not used here.
            isAccountVerified()
        }

        // Sign out and inform the user once the Realm refresh token has expired
        lifecycleScope.launch {
            // collect does not return while the flow stays open, so each expiry signal runs
            // handleRealmTokenExpired in turn until the activity is destroyed.
            authStateUseCase.refreshTokenExpired.collect { handleRealmTokenExpired() }
        }

        // Reads the project ID from the default Firebase app's options; it is only logged.
        val instanceId = FirebaseApp.getInstance().options.projectId
        Log.d("MainActivity", "Firebase ID: $instanceId")

        // Setup the logger by adding a breadcrumb
        FirebaseCrashlytics.getInstance().log("MainActivity.onCreate() end")
    }

    // While a collapsible action view is expanded, the toolbar holds its own headings out of the
    // window, so they are not found then.
    private fun showShellDefaults() {
        // The first list is made visible and the second hidden; ids not in the current hierarchy
        // give null from findViewById and are skipped by the safe call.
        for (id in listOf(R.id.materialToolbar, R.id.toolbar, R.id.toolbarTitle, R.id.constraintLayout, R.id.notificationFragmentVisibility, R.id.bottomNavigationView)) {
            findViewById<View>(id)?.visibility = View.VISIBLE
        }
        for (id in listOf(R.id.toolbar_title, R.id.tvToolbarTitle, R.id.hideTitleBar, R.id.title, R.id.tabLayout)) {
            findViewById<View>(id)?.visibility = View.GONE
        }
    }

    // The items that screens look up in the activity's own menu (main_menu.xml).
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true lets the inflated menu be shown.
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs for every touch event, moves and ups included, so the keyboard is dismissed as soon
        // as any touch reaches the window while a view has focus.
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        // Only a finger going down can clear focus: if the focused view is an EditText and the
        // touch lies outside its visible rectangle, focus is dropped. Example: a field at
        // (0,100)-(1080,250) and a touch at (500,800) are not contained, so clearFocus runs.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // and focus handling.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Checks if this is the first time the app has been opened, then creates default notification preferences.
     * If notification preferences are already found using [ImageSource], do nothing.
     */
    internal suspend fun configureDefaultNotificationPreferences() {
        try {
            // first() takes one value from the flow: null means no preferences are stored, while a
            // flow that ends without emitting throws NoSuchElementException, which is caught
            // below.
            if (getDefaultNotificationTimeUseCase(MoonPhase.NEW_MOON)
                    .first() == null
            ) {
                Log.i(
                    "MainActivity",
                    "Creating first boot notification preferences..."
                ).also {
                    // Create Firebase breadcrumb
                    FirebaseCrashlytics.getInstance().log("Creating first boot notification preferences...")
                }

                // Defaults: new and full moon notify one day before, both quarters are off, all
                // kept as these display strings.
                val notificationPreferences = NotificationPreferences().apply {
                    firstQuarterNotificationTime = "None"
                    fullMoonNotificationTime = "1 day before"
                    lastQuarterNotificationTime = "None"
                    newMoonNotificationTime = "1 day before"
                }
                createNotificationPreferencesUseCase(notificationPreferences)
                // The first start opens the onboarding over the calendar before the calendar's
                // view is created, so the calendar opens only once it is shown
                navController.navigate(R.id.onboardingFragment)
                // executePendingTransactions makes the nav host commit the onboarding transaction
                // now rather than on a later main-thread pass; the !! requires the nav host
                // fragment to be in the layout.
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
            }
        } catch (e: NoSuchElementException) {
            // Only an empty flow is caught here; any other exception leaves the method.
            Log.e("MainActivity", "configureDefaultNotificationPreferences(): ${e.message}")
            // Log to Firebase
            FirebaseCrashlytics.getInstance().setCustomKey("function", "configureDefaultNotificationPreferences")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    internal suspend fun configureRevenueCat() {
        try {
            // data is null when no user is stored; a stored user is configured under its
            // authProviderUserId.
            val norlanorUser = getNorlanorUserUseCase().first().data
            if (norlanorUser != null) {
                configurePurchasesUseCase.configure(norlanorUser.authProviderUserId)
            } else {
                // Without a user, Purchases is configured directly with the context taken from the
                // wrapper's holder; the cast throws ClassCastException, which is not caught here,
                // if holder.app is anything else.
                val purchasesWrapper = configurePurchasesUseCase
                val contextHolder = purchasesWrapper.holder.app as ContextHolder
                val context = contextHolder.context
                val configBuilder = PurchasesConfiguration.Builder(
                    context,
                    "goog_YOUR_REVENUECAT_API_KEY"
                )
                Purchases.configure(configBuilder.build())
            }
            // Set after either branch has configured Purchases.
            Purchases.logLevel = LogLevel.INFO
        } catch (e: NoSuchElementException) {
            Log.e("MainActivity", "configureRevenueCat(): ${e.message}")
            // Log to Firebase
            FirebaseCrashlytics.getInstance().setCustomKey("function", "configureRevenueCat")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * @return True if [NorlanorUser] emailVerified is true or isAnonymous is true, otherwise false
     */
    private suspend fun isAccountVerified(): Boolean {
        var emailVerified = false
        try {
            val user: NorlanorUser? = getNorlanorUserUseCase().first().data
            // The redirect needs all three conditions: a user, an unverified email and an email
            // present, so a user with no email stays where they are.
            if (user != null && !user.emailVerified && user.email != null) {
                // send user to registration screen
                binding.bottomNavigationView.selectedItemId = R.id.settingsFragment
                navController.navigate(
                    R.id.email_registration_fragment,
                    null,
                    null
                )
            }
            // Log to Firebase
            FirebaseCrashlytics.getInstance()
                .log("emailCheck(), user.authProviderUserId: ${user?.authProviderUserId}, emailVerified: ${user?.emailVerified}")

            // && binds tighter than ||, so the result is true for a verified or an anonymous user
            // and false when there is no user. Example: isAnonymous true and emailVerified false
            // give false || true = true.
            emailVerified = user != null && user.emailVerified || user != null && user.isAnonymous
        } catch (e: NoSuchElementException) {
            Log.e("MainActivity", "isAccountVerified(): ${e.message}")
            // Log to Firebase
            FirebaseCrashlytics.getInstance().setCustomKey("function", "isAccountVerified")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Stays false when first() throws.
        return emailVerified
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * The steps run one after another; each first() waits for one emission from its logout flow,
     * so notifications are reset only after auth, purchases and Realm have signed out.
     */
    private suspend fun handleRealmTokenExpired() {
        logoutUseCase().first()
        purchaseLogoutUseCase.logOut().first()
        realmManagerOnSignOutUseCase.signOut()
        deactivateAllScheduledNotificationsUseCase.cancelAllNotifications()
        scheduleDefaultMoonPhaseNotificationsUseCase()

        val activity: Activity = this
        val exception = Exception("onRealmRefreshTokenExpired")
        // Recorded as a non-fatal, so each expiry is visible in Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(exception)

        val title: String = activity.getString(R.string.session_expired)
        val message: String = activity.getString(R.string.please_sign_in_again)
        val positiveButton: String = activity.getString(R.string.ok_button)
        val positiveClick = {
            // Move to Home screen
            navController.navigate(R.id.calendarFragment)
        }
        val negativeButton: String? = null
        val negativeClick: (() -> Unit)? = null
        // Null is passed for the negative text and action; the positive action sends the user to
        // the calendar destination.
        DialogUtils.showDialog(activity, title, message, positiveButton, negativeButton, positiveClick, negativeClick)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the activity's default handling when the nav controller cannot go up, such
        // as at the graph's start destination.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
