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
import app.binding.ShortPaywallBinding
import events.PaywallErrorEvent
import events.PaywallPurchaseClickedEvent
import events.PaywallReadyEvent
import events.PaywallRestorePurchasesClickedEvent
import handlers.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import navdata.NavigationOptions
import navigation.NavigationHelper
import app.viewmodel.coroutines.BillingPeriod
import app.util2.Helpers
import util.ViewBindingUtils

class ShortPaywallFragment : BaseFragment(1) {

    private var _binding: ShortPaywallBinding? = null
    private val binding get() = _binding!!
    private var isOnboarding: Boolean = false
    val viewModel: ShortPaywallViewModel by viewModels()

    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        _binding = ShortPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun I() {
        super.I()
        // Dropping the binding here releases the view tree while the fragment object itself may
        // stay alive in the back stack.
        _binding = null
    }

    override fun N() {
        super.N()
        // Offerings are reloaded every time N runs, so coming back to this screen refreshes the
        // prices shown.
        viewModel.viewModelScope.launch { viewModel.loadOfferings() }
        (activity as? AppCompatActivity)?.A()?.d0()
        (activity as? MainActivity)?.binding?.navView?.apply {
            visibility = View.GONE
        }
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.help_text_title)?.apply {
            visibility = View.GONE
        }
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.top_bar_container)?.apply {
            visibility = View.GONE
        }
    }

    override fun Q() {
        // Q brings back only the nav view. The help title and top bar are restored only through
        // the dismiss button.
        super.Q()
        (activity as? AppCompatActivity)?.A()?.R0()
        (activity as? MainActivity)?.binding?.navView?.apply {
            visibility = View.VISIBLE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.getInstance().log("PurchaseFragment.onViewCreated()")
        (activity as? AppCompatActivity)?.A()?.F0(true)
        (activity as? AppCompatActivity)?.A()?.G0(true)
        (activity as? AppCompatActivity)?.A()?.d0()
            (activity as? MainActivity)?.binding?.navView?.apply {
                visibility = View.GONE
            }

        arguments?.let {
            // A missing arguments bundle or missing key leaves isOnboarding false, which sends
            // every exit back through a plain pop.
            isOnboarding = it.getBoolean("onboarding")
        }
        binding.purchaseToggleAnnual.setOnClickListener { viewModel.setBillingPeriod(BillingPeriod.Annual) }
        binding.purchaseToggleMonthly.setOnClickListener { viewModel.setBillingPeriod(BillingPeriod.Monthly) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector pauses when the view drops below STARTED and is relaunched when it
            // returns, so no UI updates reach a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow
                    .collect { state ->
                        when (state) {
                            is ShortPaywallFragmentState.Loading -> {
                                // While loading, the purchase and dismiss buttons are dimmed and
                                // disabled until a Ready state arrives.
                                setPurchaseInProgress(true)
                            }

                            is ShortPaywallFragmentState.Ready -> {
                                binding.paywallPurchase.visibility = View.VISIBLE

                                when (state.billingPeriod) {
                                    BillingPeriod.Monthly -> {
                                        // A missing current offering, monthly package or price
                                        // gives null here, and the purchase button is hidden
                                        // instead of showing a label without a price.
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
                                        // Restore and the legal terms are shown even when no
                                        // monthly price exists, so a user can still restore an
                                        // earlier purchase.
                                        binding.restore.visibility = View.VISIBLE
                                        binding.legalTermsContainer.visibility = View.VISIBLE
                                    }

                                    BillingPeriod.Annual -> {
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

                                // Only Ready re-enables the buttons. An Error state leaves them as
                                // Loading set them.
                                setPurchaseInProgress(false)
                            }

                            is ShortPaywallFragmentState.Error -> {
                               // On error the whole purchase section is hidden, while the dismiss
                               // button stays reachable.
                               binding.paywallPurchase.visibility = View.GONE
                            }
                        }
                    }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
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
                            navigateAfterOnboarding()
                        }

                        SubscriptionEvent.PurchaseSuccessful -> {
                            AppLogger.getInstance().log("PurchaseFragment.handleEvent(): Purchase was successful, closing")
                        }
                    }
                }
            }
        }

        binding.purchaseButton.setOnClickListener {
            purchasePackage()
        }
        // Dismiss restores the host views that N and onViewCreated hid, and only then pops this
        // screen.
        binding.btDismiss.setOnClickListener {
            (activity as? AppCompatActivity)?.A()?.R0()
            (activity as? AppCompatActivity)?.A()?.F0(false)
            (activity as? MainActivity)?.binding?.navView?.apply {
                visibility = View.VISIBLE
            }
            (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.help_text_title)?.apply {
                visibility = View.VISIBLE
            }
            (activity as? AppCompatActivity)?.findViewById<View>(R.id.top_bar_container)?.apply {
                visibility = View.VISIBLE
            }
            NavigationHelper.findNavController(this).o()
        }
        binding.restore.setOnClickListener {
            viewModel.onEvent(PaywallRestorePurchasesClickedEvent)
            Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) {
                    viewModel.initializePremiumPlan()
                    navigateAfterOnboarding()
                }

                override fun onError(error: PurchasesError) {
                    // The restore button keeps this label until the view is recreated.
                    binding.restore.text = "No active subscription"
                }
            })
        }
        binding.restorePrivacy.setOnClickListener {
            val privacyPolicyUrl = getString(R.string.privacy_policy_url)
            openLink(privacyPolicyUrl)
        }
        // Keeps the plan cards in sync with the selected billing period
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.billingPeriod.collect { period ->
                    binding.purchaseToggleAnnual.isSelected = period == BillingPeriod.Annual
                    binding.purchaseToggleMonthly.isSelected = period == BillingPeriod.Monthly
                }
            }
        }
    }

    fun navigateAfterOnboarding() {
        if (isOnboarding) {
            // During onboarding, a paid user who is not logged in goes to settings with the
            // onboarding flag. Everyone else goes to planetaryDetailFragment.
            val isAuthenticated = viewModel.firebaseAuthDataSource.isUserLoggedIn()
            // This reads the paid flag at call time, so it must already be updated before this
            // method runs after a purchase.
            val isPaid = viewModel.isPaid.value
            if (!isAuthenticated && isPaid) {
                ViewBindingUtils.bundleOf(
                    "onboarding" to true
                )?.let { bundle ->
                    Helpers.navigateToDestination(
                        NavigationHelper.findNavController(this),
                        R.id.settingsFragment,
                        R.id.action_settings,
                        bundle
                    )
                }
            } else {
                NavigationHelper.findNavController(this).p(R.id.planetaryDetailFragment, false)
            }
        } else {
            NavigationHelper.findNavController(this).o()
        }
    }

    fun navigateToSignUp() {
        // darkMode mirrors isOnboarding, so the sign-up screen is dark only when reached from
        // onboarding.
        ViewBindingUtils.bundleOf(
            "AuthType" to "SIGN_UP",
            "darkMode" to isOnboarding,
            "paywall" to true,
            "isAfterOnboarding" to viewModel.isAfterOnboarding.value,
        )?.let {
            // The same slide animations are used for enter and pop, for both directions.
            NavigationHelper.findNavController(this).m(
                R.id.avatarFragment, it, NavigationOptions(
                    false, false, -1, false,
                    false, R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_left,
                )
            )
        }
    }

    fun setPurchaseInProgress(inProgress: Boolean) {
        // For example, while in progress both buttons are drawn at 0.5 alpha and cannot be
        // clicked; otherwise they return to 1.0.
        val alpha = if (inProgress) .5f else 1F
        binding.progressBarPurchase.isVisible = inProgress
        binding.purchaseButton.alpha = alpha
        binding.purchaseButton.isEnabled = !inProgress
        binding.btDismiss.alpha = alpha
        binding.btDismiss.isEnabled = !inProgress
    }

    fun openLink(url: String) {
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
        // The selector makes the system choose the target activity from a generic browsable http
        // intent, not from the link itself. The link then opens in a browser rather than in an app
        // that claims its host, and the real url still travels as the intent data.
        baseIntent.selector = defaultBrowser

        startActivity(baseIntent)
    }

    fun purchasePackage() {
        // The package is picked from the view model's current period and offerings at tap time,
        // matching what the Ready state last displayed.
        val offering: Package? = when (viewModel.billingPeriod.value) {
            BillingPeriod.Monthly -> {
                viewModel.offerings.value?.current?.monthly
            }

            BillingPeriod.Annual -> {
                viewModel.offerings.value?.current?.annual
            }
        }
        if (offering != null) {
            viewModel.onEvent(PaywallReadyEvent)
            val purchaseParams =
                PurchaseParams.Builder(activity as AppCompatActivity, offering).build()
            Purchases.sharedInstance.purchaseWith(
                purchaseParams,
                onError = { error, _ ->
                    viewModel.onEvent(PaywallErrorEvent(error.message))
                },
                onSuccess = { _, _ ->
                    viewModel.initializePremiumPlan()
                    viewModel.onEvent(PaywallPurchaseClickedEvent)
                    navigateAfterOnboarding()
                }
            )
        } else {
            // With no package for the selected period, the tap only logs and nothing is shown to
            // the user.
            Log.e("ShortPaywallFragment", "No product to purchase")
        }
    }
}
