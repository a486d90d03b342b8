/*
 * Runs a form for adding a crystal: a type from a dropdown, a name, cropped images in a pager,
 * five toggle lists, notes edited on another destination, and three checkable toggles. User input
 * goes one way, into AddCrystalViewModel setters and toggles. onViewCreated launches collectors in
 * the view lifecycle scope that push each view model flow back into the widgets, so a recreated
 * view rebuilds its state from the view model. Notes come back through this destination's back
 * stack saved state handle under "CrystalNotes". The host activity's chrome is hidden in onResume
 * and shown again in onStop.
 */
package com.norlanor.norlanor.presentation.fragments

import adapters.CrystalTypeAdapter
import app.ui.adapters.MixedListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.CrystalCollectionBinding
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.presentation.handlers.AddCrystalFirstVisitCoroutine
import java.util.UUID
import app.crystal.ui.OriginalCrystalCollectionItemViewModel
import app.common.StringResource

/**
 * Hilt injects into this fragment; its view model is created lazily on first access, which in
 * practice happens inside onViewCreated.
 */
@AndroidEntryPoint
class AddCrystalFragment : Fragment() {

    private var _binding: CrystalCollectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because the backing field is null.
     */
    internal val binding get() = _binding!!

    /**
     * The factory is the activity's, but the owner is still this fragment, so the view model lives
     * as long as the fragment, not the activity, and survives view recreation.
     */
    internal val viewModel: AddCrystalViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }
    fun getViewModel() = viewModel
    internal var notesEnabled: Boolean = false

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment reaches the created state; launching from startImageCrop later is then allowed.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // Only successful crops reach the view model; a cancelled or failed crop adds nothing.
            viewModel.addImage(result.uriContent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read here, before onViewCreated, because setSectionsVisible uses it at the end of
        // onViewCreated to decide whether to re-anchor the notes views.
        notesEnabled = resources.getBoolean(R.bool.enable_notes_zodiacs_layout)
        _binding = CrystalCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Hide the host activity's chrome while this screen is shown
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.bottomNavigationView)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.welcome_back_text)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.profile_logo)?.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.bottomNavigationView)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.welcome_back_text)?.visibility = View.VISIBLE
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.profile_logo)?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseCrashlytics.getInstance().log("AddCrystalFragment.onViewCreated()")
        (activity as? AppCompatActivity)?.findViewById<View>(R.id.cart_icon)?.visibility = View.GONE

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigateBack.collect { findNavController().popBackStack() }
        }
        // The app tour on the first visit
        viewLifecycleOwner.lifecycleScope.launch { AddCrystalFirstVisitCoroutine(this@AddCrystalFragment) }

        // Pick up notes handed back to this destination while it resumes
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.addCrystalFragment)
        // Notes are also applied through the view model on every resume of the back stack entry,
        // so setNotes runs each time the user returns from the notes screen while the key is still
        // present.
        val notesObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains("CrystalNotes")) {
                viewModel.setNotes(navBackStackEntry.savedStateHandle.get<String>("CrystalNotes"))
            }
        }
        // The entry outlives this view, so the observer is removed when the view is destroyed;
        // without that, each recreated view would add another observer to the same entry.
        navBackStackEntry.lifecycle.addObserver(notesObserver)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(notesObserver)
            }
        })

        val crystalTypes = buildCrystalTypeItems()
        // The adapter holds only localized display strings, in the same order as crystalTypes,
        // with "Other" first.
        val adapter = CrystalTypeAdapter(requireContext(), crystalTypes.map { it.crystalName.asString(requireContext()) })
        binding.autoCompleteCrystalType.setAdapter(adapter)
        binding.autoCompleteCrystalType.setOnItemClickListener { _, _, position, _ ->
            val selectedName = adapter.getItem(position)
            // The clicked string is matched back to an item by comparing localized names; if
            // nothing matches, null is passed to selectCrystalType.
            val selectedType = crystalTypes.firstOrNull { it.crystalName.asString(requireContext()) == selectedName }
            viewModel.selectCrystalType(selectedType)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Passing false to setText stops the dropdown from filtering and popping open when the
            // selection is written back from the view model.
            viewModel.selectedCrystalType.collect { type ->
                binding.autoCompleteCrystalType.setText(type?.crystalName?.asString(requireContext()), false)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showCollectionHint.collect { setCollectionHintVisible(it) }
        }

        val pager = binding.viewPagerAddCrystal
        // Clicking an item in this adapter opens the same crop flow as the photo actions row.
        val imageAdapter = MixedListAdapter(requireActivity().application, { startImageCrop() }, 1)
        pager.adapter = imageAdapter
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The swiped-to page is written into the view model so that the collectors below
                // and onDestroyView share one position.
                viewModel.currentImagePosition.value = position
            }
        })

        val indicator = binding.circleIndicatorAddCrystal
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.images.collect { images ->
                imageAdapter.setItems(images, false)
                // The indicator is rebound after every list change so its dot count follows the
                // new image count, and the stored page is restored without animation.
                indicator.setViewPager(pager)
                pager.setCurrentItem(viewModel.currentImagePosition.value, false)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showImageHint.collect { setImageHintVisible(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentImagePosition.collect { position ->
                if (binding.viewPagerAddCrystal.currentItem != position) {
                    binding.viewPagerAddCrystal.setCurrentItem(position, false)
                }
            }
        }

        binding.headerLayout.rootLayout.setOnClickListener { findNavController().popBackStack() }
        binding.photoActionsLayout.rootLayout.setOnClickListener { startImageCrop() }
        binding.bottomActionsLayout.rootLayout.setOnClickListener {
            // Removes the image on the page currently shown; the images collector then rebinds the
            // pager and indicator.
            viewModel.removeImage(binding.viewPagerAddCrystal.currentItem)
        }

        findNavController().getBackStackEntry(R.id.addCrystalFragment).savedStateHandle
            .getLiveData<String>("CrystalNotes")
            .observe(viewLifecycleOwner) { notes -> binding.notesDescriptionTextView.text = notes }

        binding.buttonSave.setOnClickListener { viewModel.saveCrystal() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { setLoading(it) }
        }
        binding.notesDescriptionTextView.setOnClickListener {
            findNavController().navigate(R.id.action_addCrystalFragment_to_crystalNotesFragment)
        }

        // Every edit is pushed as plain text; a null Editable becomes an empty string.
        binding.nameInput.editText!!.doAfterTextChanged { viewModel.setCrystalName(it?.toString().orEmpty()) }
        // A name set by the view model (an edited crystal's) is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            // Comparing with the current text avoids calling setText for the user's own typing,
            // which would fire doAfterTextChanged again and move the cursor.
            viewModel.nameInput.collect { name ->
                if (name != null && name != binding.nameInput.editText!!.text.toString()) binding.nameInput.editText!!.setText(name)
            }
        }
        // The lists the crystal is saved to, each a flag of the view model: owned (isDeleting),
        // favourites (isSaving) and wishlist (isEditing), the repositories the DI gives them.
        listOf(R.id.toggleOwned to viewModel.isDeleting, R.id.toggleFavourite to viewModel.isSaving, R.id.toggleWishlist to viewModel.isEditing)
            .forEach { (id, flag) ->
                val toggle = view.findViewById<CompoundButton>(id)
                // A click only flips the flag; the collector below writes the checked state back,
                // so the view model value decides what the toggle shows.
                toggle.setOnClickListener { flag.value = !flag.value }
                viewLifecycleOwner.lifecycleScope.launch { flag.collect { toggle.isChecked = it } }
            }
        // Done clears focus and consumes the action; any other IME action returns false so the
        // default handling runs.
        binding.nameInput.editText!!.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.clearFocus()
                true
            } else {
                false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showFieldHints.collect { updateFieldStrokeColors(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notes.collect { binding.notesDescriptionTextView.text = it }
        }

        binding.buttonBack.setOnClickListener { findNavController().popBackStack() }

        // Launched in the view model's scope on the IO dispatcher, so the load is not cancelled
        // when this view is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadAttributes() }

        // Observe ViewModel
        viewModel.saveCompleted.observe(viewLifecycleOwner) { completed ->
            if (completed == true) {
                // saveCompleted may hold null or false; only true leaves the screen.
                findNavController().popBackStack()
            }
        }
        // Collected in the view's lifecycle scope, so this collector ends with the view and
        // each new view runs exactly one such collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorMessage.collect { message ->
                Toast.makeText(requireContext(), message.asString(requireContext()), Toast.LENGTH_SHORT).show()
            }
        }

        // showDetailSections is read once here, not collected, so the sections keep this
        // visibility for the rest of the view's life.
        setupDynamicLists()
        setSectionsVisible(viewModel.showDetailSections)
    }

    /**
     * Sorts by localized name and puts "Other" first, for example Quartz and Amethyst become
     * Other, Amethyst, Quartz; the same list order feeds the dropdown adapter.
     */
    private fun buildCrystalTypeItems(): MutableList<OriginalCrystalCollectionItemViewModel> {
        val crystalTypes = viewModel.crystalTypes
            .sortedBy { it.crystalName.asString(requireContext()) }
            .toMutableList()
        crystalTypes.add(
            0,
            OriginalCrystalCollectionItemViewModel(
                "Other",
                StringResource(R.string.other),
                R.drawable.vector_asset_other_color
            )
        )
        return crystalTypes
    }

    /**
     * Builds five horizontal lists the same way: a click passes the item's payload to the matching
     * toggle, and a collector replaces the adapter's items on each emission. The cast requires a
     * UUID payload; anything else throws ClassCastException.
     */
    private fun setupDynamicLists() {
        val chakraAdapter = MixedListAdapter(requireContext(), { chakra: Any? -> viewModel.toggleChakra(chakra as UUID) })
        binding.recyclerChakrasAdd.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerChakrasAdd.isNestedScrollingEnabled = false
        binding.recyclerChakrasAdd.adapter = chakraAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chakraItemsFlow.collect { chakraAdapter.setItems(it, false) }
        }

        val elementAdapter = MixedListAdapter(requireContext(), { element: Any? -> viewModel.toggleElement(element as UUID) })
        binding.recyclerElementsAdd.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerElementsAdd.isNestedScrollingEnabled = false
        binding.recyclerElementsAdd.adapter = elementAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.elementItemsFlow.collect { elementAdapter.setItems(it, false) }
        }

        val planetAdapter = MixedListAdapter(requireContext(), { planet: Any? -> viewModel.togglePlanet(planet as UUID) })
        binding.recyclerPlanetsAdd.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerPlanetsAdd.isNestedScrollingEnabled = false
        binding.recyclerPlanetsAdd.adapter = planetAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.planetItemsFlow.collect { planetAdapter.setItems(it, false) }
        }

        val propertyAdapter = MixedListAdapter(requireContext(), { property -> viewModel.toggleProperty(property as UUID) })
        binding.recyclerPropertiesAdd.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerPropertiesAdd.isNestedScrollingEnabled = false
        binding.recyclerPropertiesAdd.adapter = propertyAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.propertyItemsFlow.collect { propertyAdapter.setItems(it, false) }
        }

        val zodiacAdapter = MixedListAdapter(requireContext(), { zodiac: Any? -> viewModel.toggleZodiac(zodiac as UUID) })
        binding.recyclerZodiacsAdd.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerZodiacsAdd.isNestedScrollingEnabled = false
        binding.recyclerZodiacsAdd.adapter = zodiacAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.zodiacItemsFlow.collect { zodiacAdapter.setItems(it, false) }
        }
    }

    /**
     * While loading, the form is dimmed to half opacity, for example alpha 0.5 instead of 1.0, the
     * back button is disabled and the progress bar is shown. The save button is only dimmed, not
     * disabled.
     */
    private fun setLoading(loading: Boolean) {
        val alpha = if (loading) 0.5f else 1.0f
        binding.buttonSave.alpha = alpha
        binding.buttonBack.isEnabled = !loading
        binding.viewPagerAddCrystal.alpha = alpha
        binding.circleIndicatorAddCrystal.alpha = alpha
        binding.crystalTypeInput.alpha = alpha
        binding.nameInput.alpha = alpha
        binding.contentLayout.alpha = alpha
        binding.textNotesTitle.alpha = alpha
        binding.notesDescriptionTextView.alpha = alpha
        binding.progressBarAddCrystal.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the properties, chakras, zodiacs, planets and elements sections, each with
     * its title, list and divider. The notes title and text are re-anchored only when notesEnabled
     * is true.
     */
    private fun setSectionsVisible(visible: Boolean) {
        binding.textPropertiesTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerPropertiesAdd.visibility = if (visible) View.VISIBLE else View.GONE
        binding.dividerPropertiesChakras.visibility = if (visible) View.VISIBLE else View.GONE

        binding.textChakrasTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerChakrasAdd.visibility = if (visible) View.VISIBLE else View.GONE
        binding.dividerChakrasZodiac.visibility = if (visible) View.VISIBLE else View.GONE

        binding.textZodiacsTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerZodiacsAdd.visibility = if (visible) View.VISIBLE else View.GONE
        binding.dividerZodiacsPlanets.visibility = if (visible) View.VISIBLE else View.GONE

        binding.textPlanetsTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerPlanetsAdd.visibility = if (visible) View.VISIBLE else View.GONE
        binding.dividerPlanetsElements.visibility = if (visible) View.VISIBLE else View.GONE

        binding.textElementsTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerElementsAdd.visibility = if (visible) View.VISIBLE else View.GONE
        binding.dividerElementsNotes.visibility = if (visible) View.VISIBLE else View.GONE

        // When notes are not enabled by the resource, the notes constraints are left as the layout
        // defines them.
        if (!notesEnabled) {
            return
        }

        if (!visible) {
            // With the sections hidden, the notes align with the content layout
            (binding.textNotesTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                // For example, when hidden, the notes title starts at the content layout's start
                // edge with a zero margin; when visible, it starts at the parent with a 20 pixel
                // margin, since LayoutParams margins are in pixels.
                startToStart = binding.contentLayout.id
                marginStart = 0
            }.also { binding.textNotesTitle.layoutParams = it }
            (binding.notesDescriptionTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = binding.contentLayout.id
                endToEnd = binding.contentLayout.id
                marginStart = 0
                marginEnd = 0
            }.also { binding.notesDescriptionTextView.layoutParams = it }
        } else {
            (binding.textNotesTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 20
            }.also { binding.textNotesTitle.layoutParams = it }
            (binding.notesDescriptionTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 20
                marginEnd = 20
            }.also { binding.notesDescriptionTextView.layoutParams = it }
        }
    }

    internal fun startImageCrop() {
        // The user picks from the gallery or camera and crops with a fixed aspect ratio. The crop
        // result is capped at 2160 by 2160, requested at 1080 by 1080, and compressed at quality
        // 80.
        val options = CropImageOptions(
            imageSourceIncludeGallery = true,
            imageSourceIncludeCamera = true,
            fixAspectRatio = true,
            maxCropResultWidth = 2160,
            maxCropResultHeight = 2160,
            outputCompressQuality = 80,
            outputRequestWidth = 1080,
            outputRequestHeight = 1080
        )
        // With no source URI, the cropper first asks the user to choose an image from the sources
        // enabled above.
        cropImageLauncher.launch(CropImageContractOptions(null, options))
    }

    private fun setCollectionHintVisible(visible: Boolean) {
        // Shows the hint text and a grey background together; resource id 0 removes the background
        // again.
        binding.textCollectionHint.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.contentLayout.setBackgroundResource(R.drawable.add_crystal_background_grey)
        } else {
            binding.contentLayout.setBackgroundResource(0)
        }
    }

    private fun setImageHintVisible(visible: Boolean) {
        binding.textImageHint.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.viewPagerAddCrystal.setBackgroundResource(R.drawable.add_crystal_background_grey)
        } else {
            binding.viewPagerAddCrystal.setBackgroundResource(0)
        }
    }

    /**
     * Highlights an empty field with the accent color only while hints are on. For example, with
     * an empty name and showHints true, the name box uses the accent color; once text is typed,
     * the next call returns it to grey. An absent editText counts as not empty.
     */
    private fun updateFieldStrokeColors(showHints: Boolean) {
        val accentColors = ContextCompat.getColorStateList(requireContext(), com.google.android.material.R.color.design_default_color_primary)!!
        val defaultColors = ContextCompat.getColorStateList(requireContext(), R.color.grey)!!

        val crystalTypeEmpty = binding.crystalTypeInput.editText?.text?.isEmpty() ?: false
        val nameEmpty = binding.nameInput.editText?.text?.isEmpty() ?: false
        val crystalTypeColorList = if (crystalTypeEmpty && showHints) accentColors else defaultColors
        val nameColorList = if (nameEmpty && showHints) accentColors else defaultColors

        binding.crystalTypeInput.apply {
            setBoxStrokeColorStateList(crystalTypeColorList)
            setDefaultHintTextColor(crystalTypeColorList)
            setHintTextColor(crystalTypeColorList)
        }
        binding.nameInput.apply {
            setBoxStrokeColorStateList(nameColorList)
            setDefaultHintTextColor(nameColorList)
            setHintTextColor(nameColorList)
        }

        // The crystal type hint follows showHints alone, whether or not the field is empty.
        binding.textCrystalTypeHint.visibility = if (showHints) View.VISIBLE else View.GONE
    }

    /**
     * The position is saved before the binding is nulled, because reading the pager afterwards
     * would throw; the images collector restores it on the next view.
     */
    override fun onDestroyView() {
        // Remember the shown image so the pager can restore it
        viewModel.currentImagePosition.value = binding.viewPagerAddCrystal.currentItem
        super.onDestroyView()
        _binding = null
    }
}
