/*
 * Inflates the guides layout, binds it, and passes the view model's guides and status LiveData to
 * handler objects that observe them while the view exists. The binding is usable only between
 * onCreateView and onDestroyView. onViewCreated hides the activity toolbar, shows its title view
 * and resets firstLoad before it registers the observers.
 */
package com.norlanor.norlanor.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.GuidesViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.appcompat.app.AppCompatActivity
import handlers.FilterRefreshHandler
import app.presentation.handlers.GuidesFragmentCallback as FragmentStartObserver
import com.norlanor.norlanor.databinding.FragmentGuidesBinding as GuidesBinding

@AndroidEntryPoint
class GuidesFragment : Fragment() {
    private var _binding: GuidesBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    // Fragment-scoped ViewModel provided by Hilt
    val viewModel: GuidesViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    var firstLoad = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)

        val view = inflater.inflate(R.layout.fragment_guides, container, false)
        _binding = GuidesBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("GuidesFragment.onViewCreated()")
        val titleView = (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.title)
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.toolbar)?.visibility = View.GONE
        titleView?.visibility = View.VISIBLE
        // Reset on every new view, so a re-created view starts again from false.
        firstLoad = false

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
        // re-creating the view does not stack them. titleView may be null here.
        viewModel.guides.observe(viewLifecycleOwner, Observer(FilterRefreshHandler(3, titleView, this)))

        viewModel.status.observe(viewLifecycleOwner, Observer(FragmentStartObserver(this, 1)))
    }
}
