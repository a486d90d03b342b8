/*
 * Shows a short paywall where the user picks a monthly or annual plan, buys it through RevenueCat,
 * restores earlier purchases or leaves. While it is shown, the fragment hides the host activity's
 * action bar, bottom navigation, help title and top bar, and it brings them back on pause or
 * dismiss. Four collectors started in onViewCreated follow the view model: one draws the price
 * button from the paywall state, one opens sign-up, one closes the screen on events, and one marks
 * the selected billing toggle. Purchases and restores both end in navigateAfterOnboarding, whose
 * target depends on the onboarding argument.
 */
package com.norlanor.norlanor.presentation.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallFragmentLifecycleEvent
import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallFragmentState
import com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel
import com.norlanor.norlanor.presentation.viewmodels.SubscriptionEvent
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.purchaseWith
import com.norlanor.norlanor.databinding.ShortPaywallBinding
import app.userdata.properties.SyncError
import events.PaywallErrorEvent
import events.PaywallPurchaseClickedEvent
import events.PaywallReadyEvent
import events.PaywallRestorePurchasesClickedEvent
import app.presentation.handlers.HiltBaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.viewmodel.coroutines.BillingPeriod
import app.util2.Helpers
import androidx.core.os.bundleOf

class ShortPaywallFragment : HiltBaseFragment(1) {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if it is read outside
     * that window.
     */
    private var _binding: ShortPaywallBinding? = null
    private val binding get() = _binding!!
    /**
     * Set from the "onboarding" argument in onViewCreated and false otherwise; it decides where
     * navigateAfterOnboarding goes and is passed as darkMode to sign-up.
     */
    private var isOnboarding: Boolean = false
    /**
     * The factory comes from the activity, but viewModels() still scopes the view model to this
     * fragment.
     */
    val viewModel: ShortPaywallViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ShortPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy while it sits on the
        // back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Offerings are reloaded every time onResume runs, so coming back to this screen refreshes the
        // prices shown.
        viewModel.viewModelScope.launch { viewModel.loadOfferings() }
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        (activity as? MainActivity)?.binding?.bottomNavigationView?.apply {
            visibility = View.GONE
        }
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.help_text_title)?.apply {
            visibility = View.GONE
        }
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.top_bar_container)?.apply {
            visibility = View.GONE
        }
    }

    override fun onPause() {
        // onPause brings back only the nav view. The help title and top bar are restored only through
        // the dismiss button.
        super.onPause()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        (activity as? MainActivity)?.binding?.bottomNavigationView?.apply {
            visibility = View.VISIBLE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("PurchaseFragment.onViewCreated()")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
            (activity as? MainActivity)?.binding?.bottomNavigationView?.apply {
                visibility = View.GONE
            }

        // getBoolean returns false when the key is missing, so an absent flag counts as not
        // onboarding.
        arguments?.let {
            isOnboarding = it.getBoolean("onboarding")
        }
        // The toggles only hand the period to the view model; what is drawn comes from the
        // collectors below.
        binding.purchaseToggleAnnual.setOnClickListener { viewModel.setBillingPeriod(BillingPeriod.ANNUAL) }
        binding.purchaseToggleMonthly.setOnClickListener { viewModel.setBillingPeriod(BillingPeriod.MONTHLY) }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle(STARTED) cancels collection when the view stops and restarts it on
            // return, so binding is touched only while the view exists.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow
                    .collect { state ->
                        when (state) {
                            is ShortPaywallFragmentState.Loading -> {
                                // Loading dims and disables the purchase and dismiss buttons and
                                // shows the spinner; only the Ready branch turns them back on, and
                                // an Error state does not change them.
                                setPurchaseInProgress(true)
                            }

                            is ShortPaywallFragmentState.Ready -> {
                                binding.paywallPurchase.visibility = View.VISIBLE

                                // The text follows the period carried in the state. With ANNUAL
                                // selected and a priced current.annual package, the button shows
                                // the annual string formatted with that price. If the current
                                // offering has no package for the period, the button is hidden but
                                // restore and legal terms stay visible.
                                when (state.billingPeriod) {
                                    BillingPeriod.MONTHLY -> {
                                        // Any null link in the chain hides the purchase button: no
                                        // current offering, no monthly package, or no product
                                        // price.
                                        val monthlyPrice = state.offerings.current?.monthly?.product?.price?.formatted
                                        if (monthlyPrice != null) {
                                            binding.purchaseButton.visibility = View.VISIBLE
                                            binding.purchaseButton.text =
                                                requireContext().getString(R.string.paywall_purchase_monthly, monthlyPrice)
                                            binding.restorePrivacy.visibility = View.VISIBLE
                                            binding.restore.visibility = View.VISIBLE
                                            binding.legalTermsContainer.visibility = View.VISIBLE
                                        } else {
                                            binding.purchaseButton.visibility = View.GONE
                                        }
                                        binding.restore.visibility = View.VISIBLE
                                        binding.legalTermsContainer.visibility = View.VISIBLE
                                    }

                                    BillingPeriod.ANNUAL -> {
                                        val annualPrice = state.offerings.current?.annual?.product?.price?.formatted
                                        if (annualPrice != null) {
                                            binding.purchaseButton.visibility = View.VISIBLE
                                            binding.purchaseButton.text =
                                                requireContext().getString(R.string.paywall_purchase_annual, annualPrice)
                                        } else {
                                            binding.purchaseButton.visibility = View.GONE
                                        }

                                        binding.restore.visibility = View.VISIBLE
                                        binding.legalTermsContainer.visibility = View.VISIBLE
                                    }
                                }

                                // Runs after the texts are set, so the button is enabled only once
                                // it shows a price or is hidden.
                                setPurchaseInProgress(false)
                            }

                            is ShortPaywallFragmentState.Error -> {
                               // Error hides the purchase section and leaves the progress state as
                               // it was.
                               binding.paywallPurchase.visibility = View.GONE
                            }
                        }
                    }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a still-running handler when a newer event arrives;
                // navigateToSignUp does not suspend, so each event navigates in turn.
                viewModel.lifecycleEvent.collectLatest { event ->
                    when (event) {
                        is ShortPaywallFragmentLifecycleEvent.NavigateToSignUp -> {
                            navigateToSignUp()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest { event ->
                    when (event) {
                        SubscriptionEvent.Close -> {
                            // Close uses the same exit as a finished purchase or restore.
                            navigateAfterOnboarding()
                        }

                        SubscriptionEvent.PurchaseSuccessful -> {
                            // This event only logs; the success callback in purchasePackage does
                            // the navigation.
                            FirebaseCrashlytics.getInstance().log("PurchaseFragment.handleEvent(): Purchase was successful, closing")
                        }
                    }
                }
            }
        }

        binding.purchaseButton.setOnClickListener {
            purchasePackage()
        }
        // Dismiss restores the host views that onResume and onViewCreated hid, and only then pops this
        // screen.
        binding.btDismiss.setOnClickListener {
            (activity as? AppCompatActivity)?.supportActionBar?.show()
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            (activity as? MainActivity)?.binding?.bottomNavigationView?.apply {
                visibility = View.VISIBLE
            }
            (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.help_text_title)?.apply {
                visibility = View.VISIBLE
            }
            (activity as? AppCompatActivity)?.findViewById<View>(R.id.top_bar_container)?.apply {
                visibility = View.VISIBLE
            }
            // navigateUp pops only this destination, unlike navigateAfterOnboarding, which during
            // onboarding can go to settings or the calendar.
            findNavController().navigateUp()
        }
        binding.restore.setOnClickListener {
            // The click is reported to the view model before the restore request starts.
            viewModel.onEvent(PaywallRestorePurchasesClickedEvent)
            Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) {
                    // Any successful restore reply, whatever entitlements it lists, initialises
                    // the premium plan and leaves the screen.
                    viewModel.initializePremiumPlan()
                    navigateAfterOnboarding()
                }

                override fun onError(error: PurchasesError) {
                    // An error only changes the restore button's own label, and nothing here
                    // disables the button, so it can be tapped again.
                    binding.restore.text = "No active subscription"
                }
            })
        }
        binding.restorePrivacy.setOnClickListener {
            // The URL comes from a string resource and is opened in a browser through openLink.
            val privacyPolicyUrl = getString(R.string.privacy_policy_url)
            openLink(privacyPolicyUrl)
        }
        // Keeps the plan cards in sync with the selected billing period
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.billingPeriod.collect { period ->
                    binding.purchaseToggleAnnual.isSelected = period == BillingPeriod.ANNUAL
                    binding.purchaseToggleMonthly.isSelected = period == BillingPeriod.MONTHLY
                }
            }
        }
    }

    /**
     * Shared exit for Close events, successful purchases and restores; outside onboarding it
     * simply goes up one step.
     */
    fun navigateAfterOnboarding() {
        if (isOnboarding) {
            // During onboarding, a paid user who is not logged in goes to settings with the
            // onboarding flag. Everyone else goes back to the calendar (start) screen.
            val isAuthenticated = viewModel.firebaseAuthDataSource.isUserLoggedIn()
            // Read once from the flow's current value at call time; it is not observed.
            val isPaid = viewModel.isPaid.value
            if (!isAuthenticated && isPaid) {
                bundleOf(
                    "onboarding" to true
                )?.let { bundle ->
                    Helpers.navigateToDestination(
                        findNavController(),
                        R.id.settingsFragment,
                        R.id.action_settings,
                        bundle
                    )
                }
            } else {
                // With inclusive false, the calendar destination stays and everything above it,
                // this screen included, is removed; nothing happens if calendar is not on the back
                // stack.
                findNavController().popBackStack(R.id.calendarFragment, false)
            }
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Opens the avatar destination in sign-up mode; darkMode reuses the onboarding flag, and
     * isAfterOnboarding is the flow's current value at call time.
     */
    fun navigateToSignUp() {
        bundleOf(
            "AuthType" to "SIGN_UP",
            "darkMode" to isOnboarding,
            "paywall" to true,
            "isAfterOnboarding" to viewModel.isAfterOnboarding.value,
        )?.let {
            // Enter and pop-enter both slide in from the right, and exit and pop-exit both slide
            // out to the left.
            findNavController().navigate(
                R.id.avatarFragment, it, NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_right).setPopExitAnim(R.anim.slide_out_left)
                    .build()
            )
        }
    }

    /**
     * For example, true gives alpha 0.5, disables both buttons and shows the spinner, and false
     * gives alpha 1 and enables them again, so dismiss is blocked while loading as well.
     */
    fun setPurchaseInProgress(inProgress: Boolean) {
        val alpha = if (inProgress) .5f else 1F
        binding.progressBarPurchase.isVisible = inProgress
        binding.purchaseButton.alpha = alpha
        binding.purchaseButton.isEnabled = !inProgress
        binding.btDismiss.alpha = alpha
        binding.btDismiss.isEnabled = !inProgress
    }

    fun openLink(url: String) {
        // The selector is a browsable http view intent, so the system picks the target activity by
        // matching it rather than the URL itself.
        val defaultBrowser =
            Intent().setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(
                    Uri.fromParts(
                        "http",
                        "",
                        null
                    )
                )
        val baseIntent =
            Intent(Intent.ACTION_VIEW, url.toUri()).addCategory(Intent.CATEGORY_BROWSABLE)
        // With a selector set, Android resolves the activity from the selector and then delivers
        // baseIntent, with the real URL, to that activity.
        baseIntent.selector = defaultBrowser

        startActivity(baseIntent)
    }

    /**
     * Buys the package for the period currently held in the view model, read from its offerings
     * flow rather than from the last drawn state.
     */
    fun purchasePackage() {
        val offering: Package? = when (viewModel.billingPeriod.value) {
            BillingPeriod.MONTHLY -> {
                viewModel.offerings.value?.current?.monthly
            }

            BillingPeriod.ANNUAL -> {
                viewModel.offerings.value?.current?.annual
            }
        }
        // With no package for the period, nothing is bought and only an error line is logged.
        if (offering != null) {
            // PaywallReadyEvent is reported just before the store purchase sheet is launched.
            viewModel.onEvent(PaywallReadyEvent)
            val purchaseParams =
                PurchaseParams.Builder(activity as AppCompatActivity, offering).build()
            // Both outcomes arrive through callbacks. onError also receives a user-cancelled flag,
            // which is ignored here, and forwards the message as a PaywallErrorEvent while the
            // screen stays open. onSuccess initialises the premium plan, reports
            // PaywallPurchaseClickedEvent and then leaves through navigateAfterOnboarding.
            Purchases.sharedInstance.purchaseWith(
                purchaseParams,
                onError = { error, _ ->
                    viewModel.onEvent(PaywallErrorEvent(SyncError(error.message)))
                },
                onSuccess = { _, _ ->
                    viewModel.initializePremiumPlan()
                    viewModel.onEvent(PaywallPurchaseClickedEvent)
                    navigateAfterOnboarding()
                }
            )
        } else {
            Log.e("ShortPaywallFragment", "No product to purchase")
        }
    }
}
