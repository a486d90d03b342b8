/*
 * Shows a filter screen with five horizontal lists (chakras, elements, planets, properties,
 * zodiacs), each wired two ways to a FilterViewModel: a click on an item calls that group's toggle
 * method, and the group's list flow is collected back into its MixedListAdapter. The first time
 * the view model sees a view, the FilterData passed in the arguments preselects the matching
 * items, and then the counts are recomputed. Apply, Cancel and Reset come back as FilterEvent
 * values. Apply returns the selection through setFragmentResult under the caller's requestKey and
 * then pops the back stack. Every collector runs in the view lifecycle scope, and the binding is
 * cleared in onDestroyView.
 */
package com.norlanor.norlanor.presentation.fragments

import app.ui.adapters.MixedListAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.presentation.handlers.FragmentMenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlanor.norlanor.presentation.viewmodels.FilterEvent
import com.norlanor.norlanor.presentation.viewmodels.FilterViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFilterBinding
import androidx.appcompat.app.AppCompatActivity
import app.presentation.handlers.FilterCountObserver
import app.presentation.handlers.FilterObserveJob
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import kotlinx.coroutines.launch
import app.crystals.FilterData

@AndroidEntryPoint
class FilterFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentFilterBinding? = null
    internal val binding get() = _binding!!
    /**
     * Key for setFragmentResult. It is read from the arguments in onViewCreated and stays empty
     * when none was passed.
     */
    private var requestKey: String = ""

    /**
     * The activity's default factory builds the model, but viewModels() still scopes it to this
     * fragment. The model therefore outlives view recreation on the back stack, which
     * initialFilterApplied relies on.
     */
    internal val viewModel: FilterViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both values are read but not used
        resources.getBoolean(2131034118)
        resources.getBoolean(2131034117)
        (activity as? AppCompatActivity)?.findViewById<View>(2131362584)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as? AppCompatActivity)?.findViewById<TextView>(2131362650)?.let { headerText ->
            headerText.visibility = View.VISIBLE
            headerText.text = activity?.getText(2132018395)
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, both the first one after onViewCreated and each return to this
        // screen.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("FilterFragment.onViewCreated()")

        // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // is not added a second time when the view is recreated.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 5), viewLifecycleOwner)

        val recyclerChakrasFilter = binding.recyclerChakrasFilter
        recyclerChakrasFilter.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Keeps this horizontal list from passing nested-scroll events to its parent.
        recyclerChakrasFilter.isNestedScrollingEnabled = false
        // The callback receives the clicked item's payload, which must be a UUID or the cast
        // throws ClassCastException; the four lists below follow the same rule.
        val chakraAdapter = MixedListAdapter(requireContext()) { item ->
            viewModel.toggleChakraFilter(item as UUID)
        }
        recyclerChakrasFilter.adapter = chakraAdapter
        // Collection stops with the view, and each emitted list replaces the adapter's contents.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chakraFilters.collect { chakraAdapter.submitList(it) }
        }

        val recyclerElementsFilter = binding.recyclerElementsFilter
        recyclerElementsFilter.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerElementsFilter.isNestedScrollingEnabled = false
        val elementAdapter = MixedListAdapter(requireContext()) { item ->
            viewModel.toggleElementFilter(item as UUID)
        }
        recyclerElementsFilter.adapter = elementAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.elementFilters.collect { elementAdapter.submitList(it) }
        }

        val recyclerPlanetsFilter = binding.recyclerPlanetsFilter
        recyclerPlanetsFilter.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerPlanetsFilter.isNestedScrollingEnabled = false
        val planetAdapter = MixedListAdapter(requireContext()) { item ->
            viewModel.togglePlanetFilter(item as UUID)
        }
        recyclerPlanetsFilter.adapter = planetAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.planetFilters.collect { planetAdapter.submitList(it) }
        }

        val recyclerPropertiesFilter = binding.recyclerPropertiesFilter
        recyclerPropertiesFilter.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerPropertiesFilter.isNestedScrollingEnabled = false
        val propertyAdapter = MixedListAdapter(requireContext()) { item ->
            viewModel.togglePropertyFilter(item as UUID)
        }
        recyclerPropertiesFilter.adapter = propertyAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.propertyFilters.collect { propertyAdapter.submitList(it) }
        }

        val recyclerZodiacsFilter = binding.recyclerZodiacsFilter
        recyclerZodiacsFilter.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerZodiacsFilter.isNestedScrollingEnabled = false
        val zodiacAdapter = MixedListAdapter(requireContext()) { item ->
            viewModel.toggleZodiacFilter(item as UUID)
        }
        recyclerZodiacsFilter.adapter = zodiacAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.zodiacFilters.collect { zodiacAdapter.submitList(it) }
        }

        // Handle events
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event -> handleEvent(event) }
        }

        binding.filterButton.setOnClickListener {
            // Closes the screen without setting any fragment result.
            parentFragmentManager.popBackStack()
        }
        // Apply hands the selection back (FilterEvent.Apply below).
        binding.applyButton.setOnClickListener { viewModel.apply() }
        // The match count: the results label (kind 0) and the apply button's text (kind 1).
        viewLifecycleOwner.lifecycleScope.launch { FilterObserveJob(this@FilterFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.matchingCountFlow.collect(FilterCountObserver(this@FilterFragment, 1))
        }

        // A missing argument leaves the key empty, so the Apply result is then delivered under an
        // empty key.
        requestKey = arguments?.getString("requestKey") ?: ""
        // The passed filter data is applied only once per view model; a recreated view keeps the
        // selection already held by the view model.
        if (viewModel.initialFilterApplied) return
        viewModel.initialFilterApplied = true
        // The typed getParcelable overload is used only when SDK_INT is above TIRAMISU; otherwise
        // the deprecated untyped one is used. If the argument is missing, a default FilterData()
        // takes its place.
        val filterData = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("filterData", FilterData::class.java) ?: FilterData()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<FilterData>("filterData") ?: FilterData()
        }

        // Mark the items contained in the passed filter data as selected
        val initialChakraLabels = filterData.chakras.map { it.label }.toSet()
        // Only adds selections: an item whose stringValue is in the set gets selected = true, and
        // every other item keeps its current state. For example, labels {X} over items X and Y
        // select X and leave Y unchanged.
        val updatedChakras = viewModel.chakraFilters.value.map { item ->
            if (initialChakraLabels.contains(item.stringValue)) item.copy(selected = true) else item
        }
        // Assigning value hands the new list to the collector launched above, which submits it to
        // chakraAdapter.
        viewModel.chakraFilters.value = updatedChakras

        // Zodiac signs are matched by their value rather than their label, unlike the other four
        // groups (the view model keys them so).
        val initialZodiacLabels = filterData.zodiacs.map { it.value }.toSet()
        val updatedZodiacs = viewModel.zodiacFilters.value.map { item ->
            if (initialZodiacLabels.contains(item.stringValue)) item.copy(selected = true) else item
        }
        viewModel.zodiacFilters.value = updatedZodiacs

        val initialPlanetLabels = filterData.planets.map { it.label }.toSet()
        val updatedPlanets = viewModel.planetFilters.value.map { item ->
            if (initialPlanetLabels.contains(item.stringValue)) item.copy(selected = true) else item
        }
        viewModel.planetFilters.value = updatedPlanets

        val initialElementLabels = filterData.elements.map { it.label }.toSet()
        val updatedElements = viewModel.elementFilters.value.map { item ->
            if (initialElementLabels.contains(item.stringValue)) item.copy(selected = true) else item
        }
        viewModel.elementFilters.value = updatedElements

        val initialPropertyLabels = filterData.properties.map { it.label }.toSet()
        val updatedProperties = viewModel.propertyFilters.value.map { item ->
            if (initialPropertyLabels.contains(item.stringValue)) item.copy(selected = true) else item
        }
        viewModel.propertyFilters.value = updatedProperties

        // Runs once, after all five groups are written, so the counts reflect the whole initial
        // selection.
        viewModel.updateCountsExternal()
    }

    private fun handleEvent(event: FilterEvent) {
        // Reset triggers nothing here; only Apply and Cancel navigate.
        when (event) {
            is FilterEvent.Apply -> {
                // Uses the same bundle key, filterData, as the incoming argument.
                setFragmentResult(requestKey, bundleOf("filterData" to event.filterData))
                parentFragmentManager.popBackStack()
            }
            is FilterEvent.Cancel -> {
                parentFragmentManager.popBackStack()
            }
            is FilterEvent.Reset -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference while the fragment itself may stay on the back stack.
        _binding = null
    }
}
