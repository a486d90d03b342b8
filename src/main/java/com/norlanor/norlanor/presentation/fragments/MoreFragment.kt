/*
 * Shows a settings list in a RecyclerView fed by the view model's items and keeps the binding only
 * while the view exists. Two activity-result launchers are registered when the fragment is
 * constructed, and both route their results to MoreActivityResultCallback. The moreType observer
 * is added in onResume and removed in onPause, while the items and status observers and three
 * coroutines live for the whole view lifetime. Helpers dim or enable the list and open links, and
 * the static setLoading changes the progress bar, button and list according to the current
 * moreType.
 */
package com.norlanor.norlanor.presentation.fragments

import app.ui.adapters.SettingsAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norlanor.norlanor.databinding.FragmentMoreBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import handlers.FilterRefreshHandler
import kotlinx.coroutines.launch
import app.presentation.handlers.MoreActivityResultCallback
import app.presentation.handlers.MoreCollectStarter
import app.presentation.handlers.startMoreStateCollection
import app.presentation.handlers.MoreFragmentAction
import handlers.NavigationHandler as MoreFragmentHost
import app.presentation.handlers.MoreLifecycleLauncher
import app.presentation.handlers.MoreTypeNotificationSwitchMapping as MoreTypeMapping

@AndroidEntryPoint
class MoreFragment : Fragment() {

    private var _binding: FragmentMoreBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    // --- UI State ---
    var loaded = false
    var loading = false
    /**
     * Written by setContentEnabled together with the list's clickable, focusable and alpha state.
     */
    var contentEnabled = true

    // --- Hilt ViewModel (Kotlin delegate) ---
    val viewModel: MoreViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    // --- Activity result launchers ---
    @Suppress("UNCHECKED_CAST")
    val openLinkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MoreActivityResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    /**
     * Both launchers are property initializers because registration must happen before the
     * fragment reaches CREATED. This one receives true when the permission is granted and false
     * otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    val openBrowserLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MoreActivityResultCallback(this, 1) as ActivityResultCallback<Boolean>)

    // === Lifecycle ===

    override fun onAttach(context: Context) {
        // The cast below discards its result. It only makes attach fail with ClassCastException
        // when the host does not implement the interface.
        super.onAttach(context)
        // The hosting activity must implement MoreFragmentHost
        context as MoreFragmentHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which adds a new observer each time. Removing them here keeps a
        // single observer per resume, so moreType changes are handled only while the fragment is
        // resumed.
        viewModel.moreType.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // LiveData sends its current value, if it has one, to a newly active observer, so the
        // action runs again after every resume.
        viewModel.moreType.observe(viewLifecycleOwner, Observer(MoreFragmentAction(this, 0)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("MoreFragment.onViewCreated()")
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.toolbar)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE

        val adapter = SettingsAdapter(requireActivity().application, MoreFragmentAction(this, 2))

        with(binding.recyclerViewMore) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        viewModel.items.observe(viewLifecycleOwner, Observer(FilterRefreshHandler(4, adapter, this)))

        viewModel.status.observe(viewLifecycleOwner, Observer(MoreFragmentAction(this, 1)))

        // All three coroutines run in the view's lifecycle scope and are cancelled when the view
        // is destroyed. Each is launched separately, so none waits on another.
        viewLifecycleOwner.lifecycleScope.launch { MoreLifecycleLauncher(this@MoreFragment).start() }
        viewLifecycleOwner.lifecycleScope.launch { MoreCollectStarter(this@MoreFragment).start() }
        viewLifecycleOwner.lifecycleScope.launch { startMoreStateCollection(this@MoreFragment) }
    }

    // === Helpers ===

    fun hasNotificationPermission(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    // Its JVM name differs from the contentEnabled property's setter, which has the same signature.
    @JvmName("applyContentEnabled")
    fun setContentEnabled(enabled: Boolean) {
        // Disabled content is dimmed to half opacity and stops taking clicks and focus.
        val alpha = if (enabled) 1.0f else 0.5f
        binding.recyclerViewMore.isClickable = enabled
        binding.recyclerViewMore.isFocusable = enabled
        this.contentEnabled = enabled
        binding.recyclerViewMore.alpha = alpha
    }

    fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // If no app handles ACTION_VIEW for this link, the user sees a toast and the app does not
        // crash.
        try {
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "No app available to open link", Toast.LENGTH_SHORT).show()
        }
    }

    fun openUrlWithChooser(url: String) {
        val uri = Uri.parse(url)
        // Selector limits the target to apps that handle plain http links (browsers)
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.fromParts("http", "", null)
        }

        // This intent carries the link itself. The system uses the selector to pick the activity
        // and then delivers this intent's data to it.
        val intent1 = Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = uri
            selector = intent
        }

        try {
            startActivity(intent1)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "No app available to open link", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Needs the fragment's view to exist, because binding throws otherwise. It changes only
         * views and never writes the loading field.
         */
        @JvmStatic
        fun setLoading(fragment: MoreFragment, loading: Boolean) {
            val alpha = if (loading) 0.5f else 1.0f
            // When no moreType is set, case becomes -1 and falls to the empty else branch, so
            // nothing changes.
            val type = fragment.viewModel.moreType.value
            // Branch index for the current MoreType, -1 when none is set
            val case = if (type == null) -1 else MoreTypeMapping.`$SwitchMap$com$norlanor$norlanor$presentation$viewmodels$MoreType`[type.ordinal]
            // Example with loading set to true: case 1 shows the progress bar and disables the
            // button and list clicks but keeps the alpha. Cases 2 and 3 show the progress bar,
            // block list clicks and dim the list to 0.5, leaving the button alone.
            when (case) {
                1 -> {
                    fragment.binding.progressBarMore.visibility = if (loading) View.VISIBLE else View.GONE
                    val enabled = !loading
                    fragment.binding.buttonMore.isEnabled = enabled
                    fragment.binding.recyclerViewMore.isClickable = enabled
                }
                2, 3 -> {
                    fragment.binding.recyclerViewMore.isClickable = !loading
                    fragment.binding.recyclerViewMore.alpha = alpha
                    fragment.binding.progressBarMore.visibility = if (loading) View.VISIBLE else View.GONE
                }
                else -> {}
            }
        }
    }
}
