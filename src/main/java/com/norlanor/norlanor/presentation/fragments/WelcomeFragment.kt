/*
 * Shows the welcome screen, tells the view model once that it was shown, and turns the view
 * model's navigation events into launches of the sign-up, settings or subscription screens. The
 * view binding exists only between onCreateView and onDestroyView, so the binding getter is valid
 * only in that span. While resumed, it makes the host's bottom navigation, toolbar and tooltip
 * arrow visible, and it hides them again on pause.
 */
package com.norlanor.norlanor.presentation.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlanor.norlanor.databinding.FragmentWelcomeBinding
import com.norlanor.norlanor.presentation.viewmodels.NavigationDestination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class WelcomeFragment : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, so the fragment does not hold its view
     * tree once that view is gone.
     */
    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, for example after onDestroyView.
     */
    private val binding get() = _binding!!

    internal val viewModel: WelcomeViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("WelcomeFragment.onViewCreated()")

        val welcomeViewModel = viewModel
        // Runs in the view model's own scope, so the call is not cancelled when this fragment's
        // lifecycle ends.
        welcomeViewModel.viewModelScope.launch { welcomeViewModel.onWelcomePageShown() }
        // On the view's lifecycle: a view recreated on return from these screens collects alone.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each known destination is mapped to the app's screen for it (sign-up, the settings
            // tab, the paywall); any other destination is ignored.
            viewModel.navigationEvent.collect { destination ->
                when (destination) {
                    NavigationDestination.NavToSignUpFlow -> {
                        findNavController().navigate(R.id.authFragment, bundleOf("AuthType" to "SIGN_UP", "darkMode" to true, "onboarding" to true))
                    }
                    NavigationDestination.NavToSettings -> {
                        findNavController().navigate(R.id.settingsFragment)
                    }
                    NavigationDestination.NavToSubscription -> {
                        findNavController().navigate(R.id.paywallFragment, bundleOf("onboarding" to true))
                    }
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            // The secondary button shows only while sign-up comes before the paywall.
            viewModel.visibilityState.collect { paywallFirst ->
                binding.secondaryButton.visibility = if (paywallFirst) View.INVISIBLE else View.VISIBLE
            }
        }
        binding.mainButton.setOnClickListener { viewModel.onMainButtonClicked() }
        binding.secondaryButton.setOnClickListener { viewModel.onSecondaryButtonClicked() }
    }

    // Shows the host activity's navigation views again while this screen is resumed.
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.bottomNavigationView)?.visibility =
            View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.toolbar)?.visibility =
            View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.tooltipArrow)?.visibility =
            View.VISIBLE
    }

    // Hides the host activity's navigation views when this screen is paused.
    override fun onPause() {
        super.onPause()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.bottomNavigationView)?.visibility =
            View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.toolbar)?.visibility =
            View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.tooltipArrow)?.visibility =
            View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(2131362584)?.visibility =
            View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
