/*
 * Shows guides in a staggered grid: the view model's events LiveData delivers the full list to a
 * MixedListAdapter, and a tap on a card is routed through DispatchingLambda. The activity's
 * toolbar is set up for a top-level screen, with no up arrow, the filter header hidden and the
 * title shown. The binding exists only between onCreateView and onDestroyView.
 */
package com.norlanor.norlanor.presentation.fragments

import app.ui.adapters.MixedListAdapter
import app.calendar.DispatchingLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.GuideCollectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.norlanor.norlanor.databinding.FragmentGuideCollectionBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint
class GuideCollectionFragment : Fragment() {

    private var _binding: FragmentGuideCollectionBinding? = null
    /**
     * Throws a NullPointerException if read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    internal val viewModel: GuideCollectionViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        _binding = FragmentGuideCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("GuideCollectionFragment.onViewCreated()")

        val mainActivity = activity as? AppCompatActivity
        // The filter header and the title belong to the activity's toolbar, so this screen sets
        // both itself each time its view is created.
        mainActivity?.findViewById<View>(R.id.filter_header)?.visibility = View.GONE

        val headerText = mainActivity?.findViewById<TextView>(R.id.toolbar_title)
        headerText?.apply {
            visibility = View.VISIBLE
            text = activity?.getText(2132018117)
        }

        // Three columns when R.bool.isDesktop is true, two otherwise.
        val spanCount = if (resources.getBoolean(R.bool.isDesktop)) 3 else 2
        binding.recyclerGuides.layoutManager =
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // Tells RecyclerView that changes to the items do not change its own size, so an update
        // does not force a full relayout.
        binding.recyclerGuides.setHasFixedSize(true)

        // A guide card's click opens its category (DispatchingLambda kind 13).
        val adapter = MixedListAdapter(
            requireActivity().application,
            DispatchingLambda(this, 13),
            0.toByte()
        )
        binding.recyclerGuides.adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A new
        // view gets the latest list again from LiveData, so the grid refills without a reload.
        viewModel.events.observe(viewLifecycleOwner) { guides ->
            adapter.setItems(guides, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference while the fragment itself may stay on the back stack.
        _binding = null
    }
}
