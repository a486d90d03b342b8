/*
 * Runs the onboarding screen: a horizontal ViewPager2 shows pages that the view model publishes as
 * LiveData, with a page indicator kept in step with them. While the fragment is resumed it hides
 * four views of the host activity, and it shows them again in onStop. Page changes swap the roles
 * of the bottom buttons, and each button click goes to an OnboardingClickListener with its own
 * code. Completion disables the main button, tells the view model, and then either opens the next
 * destination or pops the back stack, based on the current offering's metadata.
 */
package com.norlanor.norlanor.presentation.fragments

import app.ui.adapters.InfoAdapter
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import app.presentation.handlers.FunctionObserver
import app.presentation.handlers.OnboardingClickListener
import com.norlanor.norlanor.R
import utils.navigateSafe
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.norlanor.norlanor.databinding.FragmentOnboardingBinding
import com.norlanor.norlanor.presentation.viewmodels.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : Fragment() {
    /**
     * The binding exists only between onCreateView and onDestroyView, and binding throws if it is
     * read outside that window.
     */
    private var _binding: FragmentOnboardingBinding? = null
    val binding get() = _binding!!
    /**
     * The view model is scoped to this fragment but is built with the activity's default factory.
     */
    private val viewModel: OnboardingViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }
    // Whatever the answer, the notification permission step ends onboarding.
    val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { completeOnboarding() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Hide the host activity's chrome while onboarding is shown
        (activity as? AppCompatActivity)?.findViewById<View>(2131362687)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<TextView>(2131362650)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(2131361940)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(2131362584)?.visibility = View.GONE
    }

    /**
     * Restores the four views hidden in onResume once onboarding stops.
     */
    override fun onStop() {
        super.onStop()
        (activity as? AppCompatActivity)?.findViewById<View>(2131362687)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<TextView>(2131362650)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<View>(2131361940)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<View>(2131362584)?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager = binding.viewPagerOnboarding
        // Fails fast if the fragment is not attached
        requireContext()
        val adapter = InfoAdapter()
        // The pager starts with no pages until the first LiveData value arrives.
        adapter.items = emptyList()
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewModel.pages.observe(viewLifecycleOwner, FunctionObserver(10) { pages ->
            adapter.items = pages as List<Any>
            // Each emission replaces the whole list, so the adapter does a full refresh instead of
            // item-level updates.
            adapter.notifyDataSetChanged()
            // Re-binding after the data changes lets the indicator read the new page count.
            binding.indicator.setViewPager(viewPager)
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 2 is the last page: the skip button goes, and from API 33 the main button
                // asks for the notification permission, with "later" beside it.
                if (position == 2) {
                    binding.rightButton.visibility = View.INVISIBLE
                    // The runtime notification permission exists only from API 33.
                    if (Build.VERSION.SDK_INT >= 33) {
                        binding.leftButton.visibility = View.VISIBLE
                        binding.mainButton.setText(R.string.onboarding_allow_notifications)
                        binding.mainButton.setOnClickListener(OnboardingClickListener(this@OnboardingFragment, 0))
                        // Returning here keeps the code 1 listener below from replacing the code 0
                        // listener.
                        return
                    }
                    // Below API 33 the main button keeps the text and left-button state that the
                    // earlier pages set.
                    binding.mainButton.setOnClickListener(OnboardingClickListener(this@OnboardingFragment, 1))
                } else {
                    // Any other page undoes the last-page changes, so swiping back from page 2
                    // restores skip, hides the left button and resets the text.
                    binding.rightButton.visibility = View.VISIBLE
                    binding.leftButton.visibility = View.INVISIBLE
                    binding.mainButton.setText(R.string.onboarding_continue)
                    binding.mainButton.setOnClickListener(OnboardingClickListener(this@OnboardingFragment, 2))
                }
            }
        })
        // These two listeners are set once, and only the main button's listener changes with the
        // page.
        binding.leftButton.setOnClickListener(OnboardingClickListener(this, 3))
        binding.rightButton.setOnClickListener(OnboardingClickListener(this, 4))
    }

    /**
     * A missing offering, a missing key or a non-Boolean value all give null, and null is treated
     * as true. For example, metadata {"show_in_onboarding": false} pops back instead of
     * navigating.
     */
    fun navigateToNextScreen() {
        // The current offering decides whether the paywall follows onboarding; shown by default
        val showInOnboarding = viewModel.offerings.value?.current?.metadata?.get("show_in_onboarding") as? Boolean
        if (showInOnboarding ?: true) {
            findNavController().navigateSafe(2131362428, 2131362465, bundleOf("onboarding" to true))
        } else {
            // Passing false keeps that destination on the stack and removes only the entries above
            // it.
            findNavController().popBackStack(2131362058, false)
        }
    }

    /**
     * The permission result also calls this, so it relies on the view still existing for binding.
     */
    fun completeOnboarding() {
        // Disabling the button first stops repeated taps from completing and navigating more than
        // once.
        binding.mainButton.isEnabled = false
        viewModel.completeOnboarding()
        navigateToNextScreen()
    }
}
