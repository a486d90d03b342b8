/*
 * Shows a notification prompt screen with an allow button and a skip button, and hides some of the
 * hosting activity's views while it is on screen. onResume hides those views and onStop shows them
 * again, so the two calls must stay paired. The permission launcher is registered when the
 * fragment is constructed, and the click handlers built in onViewCreated are each given this
 * fragment.
 */
package com.norlanor.norlanor.presentation.fragments

import androidx.activity.result.contract.ActivityResultContracts
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import callbacks.ActivityResultHandler
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.FragmentNotificationBinding
import com.norlanor.norlanor.presentation.viewmodels.NotificationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.presentation.handlers.NotificationClickListener

@AndroidEntryPoint
class NotificationFragment: Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    var _binding: FragmentNotificationBinding? = null
    val binding get() = _binding!!

    val viewModel: NotificationViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    /**
     * registerForActivityResult has to be called before the fragment is created, and a property
     * initializer guarantees this.
     */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 8))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.notificationFragmentVisibility)?.isVisible = false
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.tvToolbarTitle)?.isVisible = false
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.view)?.isVisible = false
    }

    override fun onStop() {
        super.onStop()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.notificationFragmentVisibility)?.isVisible = true
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.tvToolbarTitle)?.isVisible = true
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.view)?.isVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // On API level 33 and above the allow button gets handler variant 0, and on older versions
        // variant 1; the skip button always uses variant 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.allowButton.setOnClickListener(NotificationClickListener(this, 0))
        } else {
            binding.allowButton.setOnClickListener(NotificationClickListener(this, 1))
        }

        binding.skipAllowNotificationButton.setOnClickListener(NotificationClickListener(this, 2))
    }
}
