/*
 * Pushes values from the crystal detail screen's flows into the fragment's view binding, one
 * observer per flow, with the integer kind fixed at construction choosing the branch in emit.
 * Kinds 0 to 9 resolve text resources into the title, subtitle and section text views. Kind 10
 * reacts to the detail type: it reshapes the layout and starts loader coroutines in the view
 * lifecycle scope that fill the extra section, the notes, or five grid lists. Kind 11 toggles the
 * premium-gated views, and every other kind handles one-off events. Every branch reads
 * fragment._binding with !!, so emit must only run while the fragment's view binding is set, or it
 * throws.
 */
package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import app.presentation.handlers.CrystalDetailCallback as AdapterListener
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import com.norlanor.norlanor.presentation.viewmodels.DetailType
import events.EmptyList
import events.EventType
import events.NavigateUpEvent
import events.PremiumOnEvent
import events.ShowTextEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger
import app.common.StringResource as TextResource

// Collects one of the detail screen's flows; kind selects which one.
class CrystalDetailObserver(val fragment: CrystalDetailFragment, val kind: Int) : FlowCollector<Any> {
    /**
     * The value's runtime type must match the kind: a TextResource for 0 to 9, a DetailType for
     * 10, a Boolean for 11 and an EventType otherwise. A mismatch throws ClassCastException from
     * the cast.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            // Each text branch resolves the resource against the fragment's context at the moment
            // of emission, so requireContext throws if the fragment is detached.
            0 -> fragment._binding!!.crystalTitleTextView.text = (value as TextResource).asString(fragment.requireContext())
            1 -> {
                // Kind 1 writes the same title view as kind 0 and also logs the text, so whichever
                // of the two flows emits last decides the visible title.
                val textResource = value as TextResource
                val text = textResource.asString(fragment.requireContext())
                fragment._binding!!.crystalTitleTextView.text = text
                AppLogger.getInstance().log("CrystalDetailFragment: $text")
            }
            2 -> fragment._binding!!.crystalSubtitleTextView.text = (value as TextResource).asString(fragment.requireContext())
            3 -> fragment._binding!!.crystalDescriptionTextView.text = (value as TextResource).asString(fragment.requireContext())
            4 -> fragment._binding!!.physicalDescriptionTextView.text = (value as TextResource).asString(fragment.requireContext())
            5 -> fragment._binding!!.locationsDescriptionTextView.text = (value as TextResource).asString(fragment.requireContext())
            6 -> {
                // Affirmations arrive as one string with "@" between the entries
                val text = (value as TextResource).asString(fragment.requireContext()).split("@").joinToString("", transform = JoinTransform.SEGMENT).trimIndent()
                val spannableString = SpannableString(text)
                // The span covers the whole text: the first line of each paragraph gets a margin
                // of 0 px and every wrapped line after it gets 30 px, which sets continuation
                // lines in from each paragraph's start.
                spannableString.setSpan(LeadingMarginSpan.Standard(0, 30), 0, spannableString.length, 0)
                fragment._binding!!.affirmationsDescriptionTextView.setText(spannableString)
            }
            7 -> fragment._binding!!.crystalCareDescriptionTextView.text = (value as TextResource).asString(fragment.requireContext())
            8 -> fragment._binding!!.hardnessDescriptionTextView.text = (value as TextResource).asString(fragment.requireContext())
            9 -> fragment._binding!!.numerologyDescriptionTextView.text = (value as TextResource).asString(fragment.requireContext())
            10 -> {
                val detailType = value as DetailType
                // Only ordinals 0 and 1 change the layout here; any other ordinal goes straight to
                // the grid check and menu setup below.
                val i = detailType.ordinal
                if (i == 1) {
                    // The loader for the extra section is launched before the container is made
                    // visible. Both happen in the same call, so the container is already shown
                    // when the coroutine first resumes.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = ExtraSectionLoader(fragment))
                    fragment._binding!!.extraContentView.visibility = View.VISIBLE
                } else if (i == 0) {
                    // Hide every section and leave only the notes
                    val binding = fragment._binding!!
                    binding.crystalSubtitleTextView.visibility = View.GONE
                    binding.crystalDescriptionTextView.visibility = View.GONE
                    binding.dividerCrystalProperties.visibility = View.GONE
                    binding.textPropertiesTitle.visibility = View.GONE
                    binding.buttonInfoProperties.visibility = View.GONE
                    binding.recyclerProperties.visibility = View.GONE
                    binding.dividerPropertiesChakras.visibility = View.GONE
                    binding.textChakrasTitle.visibility = View.GONE
                    binding.buttonInfoChakras.visibility = View.GONE
                    binding.recyclerChakras.visibility = View.GONE
                    binding.dividerChakrasZodiac.visibility = View.GONE
                    binding.textZodiacsTitle.visibility = View.GONE
                    binding.buttonInfoZodiac.visibility = View.GONE
                    binding.recyclerZodiacs.visibility = View.GONE
                    binding.dividerZodiacsPlanets.visibility = View.GONE
                    binding.textPlanetsTitle.visibility = View.GONE
                    binding.buttonInfoPlanets.visibility = View.GONE
                    binding.recyclerPlanets.visibility = View.GONE
                    binding.dividerPlanetsElements.visibility = View.GONE
                    binding.textElementsTitle.visibility = View.GONE
                    binding.buttonInfoElements.visibility = View.GONE
                    binding.recyclerElements.visibility = View.GONE
                    binding.dividerElementsPhysical.visibility = View.GONE
                    binding.textPhysicalTitle.visibility = View.GONE
                    binding.physicalDescriptionTextView.visibility = View.GONE
                    binding.dividerPhysicalHardness.visibility = View.GONE
                    binding.textHardnessTitle.visibility = View.GONE
                    binding.hardnessDescriptionTextView.visibility = View.GONE
                    binding.dividerHardnessLocations.visibility = View.GONE
                    binding.textLocationsTitle.visibility = View.GONE
                    binding.locationsDescriptionTextView.visibility = View.GONE
                    binding.dividerLocationsButton.visibility = View.GONE
                    binding.unlockButton.visibility = View.GONE
                    binding.textNumerologyTitle.visibility = View.GONE
                    binding.numerologyContainer.visibility = View.GONE
                    binding.dividerNumerologyAffirmations.visibility = View.GONE
                    binding.textAffirmationsTitle.visibility = View.GONE
                    binding.affirmationsContainer.visibility = View.GONE
                    binding.dividerAffirmationsCrystalCare.visibility = View.GONE
                    binding.textCrystalCareTitle.visibility = View.GONE
                    binding.buttonInfoCrystalCare.visibility = View.GONE
                    binding.crystalCareContainer.visibility = View.GONE
                    binding.dividerCrystalCareNotes.visibility = View.GONE
                    // The notes view loses its background and, below, its height becomes -2, which
                    // is ViewGroup.LayoutParams.WRAP_CONTENT. Reassigning layoutParams is what
                    // makes the view lay out again with the new height.
                    binding.notesDescriptionTextView.background = null
                    val params = binding.notesDescriptionTextView.layoutParams as ViewGroup.LayoutParams
                    params.height = -2
                    binding.notesDescriptionTextView.layoutParams = params
                    // Both paddings are raw pixel values, so their visible size varies with screen
                    // density.
                    binding.notesDescriptionTextView.setPadding(0, 5, 0, 5)
                    binding.notesContainer.setPadding(50, 50, 50, 50)
                    // The notes loader starts only after the notes view has been restyled.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = NotesSectionLoader(fragment))
                }
                // Grids are built for ORIGINAL or whenever the view model's showAllSections flag
                // is set. If ordinal 0 applies and the flag is set, the grids are still filled but
                // stay GONE from the branch above.
                if (detailType == DetailType.ORIGINAL || fragment.viewModel.showAllSections) {
                    val binding2 = fragment._binding!!
                    // The column count is 6 on a large screen, otherwise 5 on a tablet, otherwise
                    // 3. Large screen is checked first, so a device that is both gets 6. The four
                    // grids below repeat the same rule inline.
                    var columns = 3
                    // Non-focusable recyclers do not pull focus when the screen opens.
                    binding2.recyclerProperties.isFocusable = false
                    val largeScreen = fragment.isLargeScreen
                    if (largeScreen) {
                        columns = 6
                    } else if (fragment.isTablet) {
                        columns = 5
                    }
                    binding2.recyclerProperties.layoutManager = GridLayoutManager(fragment.requireActivity().application, columns)
                    binding2.recyclerProperties.isNestedScrollingEnabled = true
                    // Each grid's listener gets a different second argument (4, 0, 5, 3, 2 in
                    // order), while every adapter is built with 4.
                    val adapterListener = AdapterListener(fragment, 4)
                    val mixedListAdapter = MixedListAdapter(fragment.requireActivity().application, adapterListener, 4)
                    binding2.recyclerProperties.adapter = mixedListAdapter
                    // Each loader receives its own adapter to fill. Launching in
                    // viewLifecycleOwner's lifecycleScope cancels the loader when the view is
                    // destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = PropertiesLoader(fragment, mixedListAdapter))

                    binding2.recyclerChakras.isFocusable = false
                    binding2.recyclerChakras.layoutManager = GridLayoutManager(fragment.requireActivity().application, if (fragment.isLargeScreen) 6 else if (fragment.isTablet) 5 else 3)
                    binding2.recyclerChakras.isNestedScrollingEnabled = true
                    val adapterListener2 = AdapterListener(fragment, 0)
                    val mixedListAdapter2 = MixedListAdapter(fragment.requireActivity().application, adapterListener2, 4)
                    binding2.recyclerChakras.adapter = mixedListAdapter2
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChakrasLoader(fragment, mixedListAdapter2))

                    binding2.recyclerZodiacs.isFocusable = false
                    binding2.recyclerZodiacs.layoutManager = GridLayoutManager(fragment.requireActivity().application, if (fragment.isLargeScreen) 6 else if (fragment.isTablet) 5 else 3)
                    binding2.recyclerZodiacs.isNestedScrollingEnabled = true
                    val adapterListener3 = AdapterListener(fragment, 5)
                    val mixedListAdapter3 = MixedListAdapter(fragment.requireActivity().application, adapterListener3, 4)
                    binding2.recyclerZodiacs.adapter = mixedListAdapter3
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = ZodiacsLoader(fragment, mixedListAdapter3))

                    binding2.recyclerPlanets.isFocusable = false
                    binding2.recyclerPlanets.layoutManager = GridLayoutManager(fragment.requireActivity().application, if (fragment.isLargeScreen) 6 else if (fragment.isTablet) 5 else 3)
                    binding2.recyclerPlanets.isNestedScrollingEnabled = true
                    val adapterListener4 = AdapterListener(fragment, 3)
                    val mixedListAdapter4 = MixedListAdapter(fragment.requireActivity().application, adapterListener4, 4)
                    binding2.recyclerPlanets.adapter = mixedListAdapter4
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlanetsLoader(fragment, mixedListAdapter4))

                    binding2.recyclerElements.isFocusable = false
                    binding2.recyclerElements.layoutManager = GridLayoutManager(fragment.requireActivity().application, if (fragment.isLargeScreen) 6 else if (fragment.isTablet) 5 else 3)
                    binding2.recyclerElements.isNestedScrollingEnabled = true
                    val adapterListener5 = AdapterListener(fragment, 2)
                    val mixedListAdapter5 = MixedListAdapter(fragment.requireActivity().application, adapterListener5, 4)
                    binding2.recyclerElements.adapter = mixedListAdapter5
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = ElementsLoader(fragment, mixedListAdapter5))
                }
                val activityContext = fragment.requireActivity()
                // The menu provider is registered with the view lifecycle owner, so it is removed
                // when the fragment's view is destroyed.
                activityContext.addMenuProvider(DetailTypeSetup(detailType, fragment), fragment.viewLifecycleOwner)
            }
            11 -> {
                // The flag is logged before any view changes, so each premium emission appears in
                // the log.
                val premium = value as Boolean
                Log.d("CrystalDetail", "PREMIUM: " + premium)
                val binding3 = fragment._binding!!
                // z is the non-premium case. It shows the unlock button and the three diamond
                // markers, while the numerology, affirmations and crystal care texts are shown
                // only for premium, so exactly one set is visible.
                val z = !premium
                // This runs regardless of detail type, so a later non-premium emission makes the
                // unlock button visible again after the ordinal 0 branch has hidden it.
                binding3.unlockButton.visibility = if (z) View.VISIBLE else View.GONE
                binding3.numerologyDiamond.visibility = if (z) View.VISIBLE else View.GONE
                binding3.affirmationsDiamond.visibility = if (z) View.VISIBLE else View.GONE
                binding3.crystalCareDiamond.visibility = if (z) View.VISIBLE else View.GONE
                binding3.numerologyDescriptionTextView.visibility = if (premium) View.VISIBLE else View.GONE
                binding3.affirmationsDescriptionTextView.visibility = if (premium) View.VISIBLE else View.GONE
                binding3.crystalCareDescriptionTextView.visibility = if (premium) View.VISIBLE else View.GONE
            }
            else -> {
                // The event checks run in order and only the four listed subtypes do anything; any
                // other EventType is ignored.
                val eventType = value as EventType
                if (eventType is NavigateUpEvent) {
                    // navigateUp uses the fragment's NavController, which findNavController
                    // resolves from the fragment's host.
                    fragment.findNavController().navigateUp()
                } else if (eventType is ShowTextEvent) {
                    // The message is resolved against the fragment's context before the error
                    // dialog is shown.
                    fragment.showErrorDialog((eventType as ShowTextEvent).message.asString(fragment.requireContext()))
                } else if (eventType is EmptyList) {
                    // EmptyList and PremiumOnEvent both go through the fragment's static
                    // updateLoadingState, with false and true respectively.
                    CrystalDetailFragment.updateLoadingState(fragment, false)
                } else if (eventType is PremiumOnEvent) {
                    CrystalDetailFragment.updateLoadingState(fragment, true)
                }
            }
        }
    }
}
