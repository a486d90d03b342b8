/*
 * Shows one crystal's detail screen: a horizontal photo pager, its name and texts, five icon
 * grids, notes, and status buttons, all fed by a view model that belongs to this fragment but is
 * built with the activity's factory. onCreateView inflates the binding, and onViewCreated connects
 * flows and LiveData to the views. Those collectors are tied to the view lifecycle, so they stop
 * before onDestroyView clears the binding. Loading starts in onViewCreated and again whenever the
 * CrystalDetail back-stack entry resumes, so returning from another screen refreshes the data.
 * onClick sends taps to view-model calls or navigation, and a non-empty updateCrystalStatus value
 * opens the image cropper, whose result goes back to the view model.
 */
package com.norlanor.norlanor.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import app.ui.adapters.MixedListAdapter
import app.binding.FragmentCrystalDetailBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics as AppLogger
import app.crystals.CollectionStatus
import app.navigation.navigateSafely
import com.canhub.cropper.CropImageContract as PaywallContract
import com.canhub.cropper.CropImageContractOptions as PaywallRequest
import com.canhub.cropper.CropImageOptions as PaywallOptions
import com.canhub.cropper.CropImageView
import app.presentation.handlers.ActionCrystalDetailToGuides as CrystalCareDirections
import app.presentation.handlers.CrystalDetailCallback
import app.presentation.handlers.FragmentLifecycleObserver
import app.presentation.handlers.MultiTaskRunnable
import picker.PickerResult
import ui.DialogUtils

import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import com.norlanor.norlanor.presentation.viewmodels.DetailType

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects this fragment. It is also its own click listener, so onClick tells the thirteen
 * listeners set in onViewCreated apart by view id.
 */
@AndroidEntryPoint
class CrystalDetailFragment : Fragment(), View.OnClickListener {
    
    private var _binding: FragmentCrystalDetailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. The !! throws NullPointerException if
     * anything reads binding outside that window.
     */
    internal val binding get() = _binding!!
    
    /**
     * Both flags are read from resources in onCreateView, and they only decide the icon grid's
     * column count in onViewCreated.
     */
    private var isTablet: Boolean = false
    private var isLargeScreen: Boolean = false
    
    /**
     * The default viewModels owner is this fragment, so the view model lives as long as the
     * fragment does, even though the factory comes from the activity.
     */
    internal val viewModel: CrystalDetailViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }
    internal var isFirstLoad = true

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment starts. The view model sees every result, and only a successful one is
     * also handed on to MultiTaskRunnable with the cropped image's content URI.
     */
    private val paywallLauncher: ActivityResultLauncher<PaywallRequest> =
        registerForActivityResult(PaywallContract()) { result ->
            viewModel.onPaywallResult(result)
            if (result.isSuccessful) MultiTaskRunnable(0, this, PickerResult(result.uriContent)).run()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Determine if this is a tablet or large screen
        isTablet = resources.getBoolean(R.bool.isTablet)
        isLargeScreen = resources.getBoolean(R.bool.isLargeScreen)

        // Show the up navigation in the activity's action bar
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        
        // Inflate the layout for this fragment using ViewBinding
        _binding = FragmentCrystalDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding to avoid memory leaks
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adds a breadcrumb to the Crashlytics log, so crash reports show that this screen was
        // built.
        AppLogger.getInstance().log("CrystalDetailFragment.onViewCreated()")

        // Hide the activity's toolbar and its title while this screen is shown
        val toolbar = (activity as? AppCompatActivity)?.findViewById<View>(R.id.toolbar)
        // The safe calls leave the host's views untouched if the host lacks either id.
        toolbar?.visibility = View.GONE
        val toolbarTitle = (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle?.visibility = View.GONE

        // Every listener goes to onClick, and ids it does not match fall through to its empty else
        // branch.
        binding.starButton.setOnClickListener(this)
        binding.collectionButton.setOnClickListener(this)
        binding.addButton.setOnClickListener(this)
        binding.remButton.setOnClickListener(this)
        binding.syncButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.mapButton.setOnClickListener(this)
        binding.galleryButton.setOnClickListener(this)
        binding.careButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.backButtonTablet.setOnClickListener(this)
        binding.upgradeButton.setOnClickListener(this)
        binding.notesField.setOnClickListener(this)

        val navController = findNavController()
        // getBackStackEntry throws IllegalArgumentException if CrystalDetail is not on the back
        // stack, so this fragment must be shown as that destination.
        val navBackStackEntry = navController.getBackStackEntry(R.id.CrystalDetail)
        // The entry resumes again when a screen pushed over it is popped, so each return from
        // notes, upgrade or other screens starts a fresh load.
        val observer = LifecycleEventObserver { _, event ->
            // Reload the crystal when this destination is resumed
            if (event == Lifecycle.Event.ON_RESUME) {
                viewLifecycleOwner.lifecycleScope.launch { viewModel.startLoadingCrystal() }
            }
        }
        navBackStackEntry.lifecycle.addObserver(observer)
        // The photo sheet's choice (Set as featured, Change, Delete) is read when this entry resumes.
        val imageSheetObserver = FragmentLifecycleObserver(1, navBackStackEntry, this)
        navBackStackEntry.lifecycle.addObserver(imageSheetObserver)

        // The two observers live on the back-stack entry, which outlives this view. Removing them
        // when the view is destroyed keeps a recreated view from adding a second pair and stops
        // callbacks into a view that no longer exists.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            // when the view is destroyed, cleanup the observer
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
                navBackStackEntry.lifecycle.removeObserver(imageSheetObserver)
            }
        })

        // Tapping a page: a saved photo opens the photo sheet, the add-photo page the cropper.
        val detailPageAdapter = MixedListAdapter(requireActivity().application, CrystalDetailCallback(this, 1), 1)
        // A new adapter is made with each view, so its items come only from the page flow
        // collected below.
        val viewPager = binding.viewPagerCrystalDetail
        viewPager.adapter = detailPageAdapter
        // Set the orientation to horizontal
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // Runs in the view lifecycle scope, so the collection is cancelled when the view lifecycle
        // is destroyed and never writes into a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPagesLiveData().collect { pages ->
                detailPageAdapter.updateItems(pages)
            }
        }
        // The crystal's name and texts.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each text is resolved with asString against the current context on every emission,
            // so the context is read at display time rather than inside the view model.
            viewModel.crystalTitle.collect { binding.crystalTitleTextView.text = it.asString(requireContext()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.crystalSubtitle.collect { binding.crystalSubtitleTextView.text = it.asString(requireContext()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.crystalDescription.collect { binding.crystalDescriptionTextView.text = it.asString(requireContext()) }
        }
        // The attribute icons: 6 columns on large screens, else 5 on tablets, else 3. A tap opens the
        // icon's guide page through the section's own kind: properties 4, chakras 0, zodiacs 5, planets 3, elements 2.
        val columns = if (isLargeScreen) 6 else if (isTablet) 5 else 3
        listOf(
            binding.recyclerProperties to viewModel.intentions, binding.recyclerChakras to viewModel.chakras,
            binding.recyclerZodiacs to viewModel.zodiacs, binding.recyclerPlanets to viewModel.planets,
            binding.recyclerElements to viewModel.elements
        ).forEachIndexed { section, (recycler, icons) ->
            recycler.layoutManager = GridLayoutManager(requireContext(), columns)
            val iconAdapter = MixedListAdapter(requireActivity().application, CrystalDetailCallback(this, listOf(4, 0, 5, 3, 2)[section]), 4)
            recycler.adapter = iconAdapter
            // Each section has its own collector, so the five icon flows update their grids on
            // their own.
            viewLifecycleOwner.lifecycleScope.launch { icons.collect { iconAdapter.updateItems(it) } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each loading value is passed to updateLoadingState, which dims the pager and toggles
            // the progress bar.
            viewModel.getLoadingDataFlow().collect { isLoading ->
                updateLoadingState(isLoading)
            }
        }

        // Starts a load when the view is created. The resume observer above covers later returns
        // to this destination.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.startLoadingCrystal() }

        // The crystal's notes (null clears the view).
        viewModel.notes.observe(viewLifecycleOwner) { CrystalDetailCallback(this, 11)(it) }
        // Comparing with == true treats null like false, so the star stays unselected until the
        // view model reports true.
        viewModel.isFavourite.observe(viewLifecycleOwner) { isFavourite ->
            binding.starButton.isSelected = isFavourite == true
        }
        viewModel.isOwned.observe(viewLifecycleOwner) { isOwned ->
            binding.collectionButton.isSelected = isOwned == true
        }
        viewModel.isInWishlist.observe(viewLifecycleOwner) { isInWishlist ->
            binding.addButton.isSelected = isInWishlist == true
        }
        // Only true opens the dialog. LiveData redelivers its last value to a new observer, so a
        // recreated view shows the dialog again while the flag stays true.
        viewModel.noCrystalData.observe(
            viewLifecycleOwner, (Observer { hasNoCrystalData: Boolean? ->
                // Update the UI based on the flag
                if (hasNoCrystalData == true) {
                    showErrorDialog(getString(R.string.no_crystal_data_message))
                }
            })
        )
        // The status text is only logged here and changes no view.
        viewModel.updateCurrentStatus.observe(
            viewLifecycleOwner, (Observer { updateStatus: String? ->
                AppLogger.getInstance().log("Received new crystal status: $updateStatus")
            })
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an event when a newer one arrives, but each event
            // is only logged.
            viewModel.events.collectLatest { event ->
                AppLogger.getInstance().log("CrystalDetailFragment event: $event")
            }
        }

        // Finds the same pager as binding.viewPagerCrystalDetail by id. Each selected page index
        // is passed to the view model.
        requireView().findViewById<ViewPager2>(R.id.viewPagerCrystalDetail)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    AppLogger.getInstance().log("CrystalDetail ViewPager onPageSelected() : $position")
                    lifecycleScope.launch { viewModel.setCurrentPage(position) }
                }
            })
        // An empty string is ignored, and any other value opens the cropper. Because LiveData
        // replays its last value, a recreated view whose last value was non-empty opens it again.
        viewModel.updateCrystalStatus.observe(viewLifecycleOwner, (Observer { paywallType: String ->
            if (paywallType.isNotEmpty()) {
                launchPaywall()
            }
        }))
    }

    /**
     * The three status buttons share one pattern. For a custom crystal where filterWithStatus
     * returns true, the user is asked first. Otherwise the current flag chooses between remove and
     * add. Collection and wishlist need premium, but favourite does not.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.star_button -> {
                // A custom crystal asks before its existing status is changed
                if (viewModel.detailType.value == DetailType.CUSTOM &&
                    viewModel.filterWithStatus(CollectionStatus.FAVOURITE)
                ) {
                    showConfirmDialog(CollectionStatus.FAVOURITE)
                } else {
                    val model = viewModel
                    // This is a toggle: true removes the favourite, while false or null adds it.
                    // Without a crystal id, nothing happens.
                    if (model.isFavourite.value == true) {
                        val crystalId = model.getCrystalId()
                        if (crystalId != null) {
                            // Launched in the view model's scope, so the change keeps running even
                            // if this screen is left right away.
                            model.viewModelScope.launch { model.removeFavourite(crystalId) }
                        }
                    } else {
                        val crystalId = model.getCrystalId()
                        if (crystalId != null) {
                            model.viewModelScope.launch { model.addFavourite(crystalId) }
                        }
                    }
                }
            }
            R.id.care_button -> {
                // isPremiumUser is read as its current value at the moment of the tap, with no
                // waiting for a later update.
                if (viewModel.isPremiumUser.value) {
                    findNavController().navigateSafely(CrystalCareDirections("Crystal Care"))
                } else {
                    // Non-premium users are sent to the upgrade screen
                    val bundle = Bundle()
                    val navController = findNavController()
                    // The action is looked up on the current destination first. A repeated tap,
                    // made after navigation has already moved to another destination, then does
                    // nothing instead of throwing.
                    if (navController.currentDestination?.getAction(R.id.action_crystalDetail_to_upgrade) != null) {
                        navController.navigate(R.id.action_crystalDetail_to_upgrade, bundle, null)
                    }
                }
            }
            R.id.backButton, R.id.back_button_tablet -> {
                val crystalId = viewModel.getCrystalId()
                if (crystalId != null) {
                    val navController = findNavController()
                    if (navController.currentDestination?.getAction(R.id.action_crystalDetail_to_editCrystal) != null) {
                        val bundle = Bundle()
                        bundle.putString("crystalId", crystalId)
                        navController.navigate(R.id.action_crystalDetail_to_editCrystal, bundle, null)
                    }
                }
            }
            R.id.collection_button -> {
                // Non-premium users fall through to the upgrade screen below instead of changing
                // the collection status.
                if (viewModel.isPremiumUser.value) {
                    if (viewModel.detailType.value == DetailType.CUSTOM &&
                        viewModel.filterWithStatus(CollectionStatus.OWN)
                    ) {
                        showConfirmDialog(CollectionStatus.OWN)
                    } else {
                        val model = viewModel
                        if (model.isOwned.value == true) {
                            val crystalId = model.getCrystalId()
                            if (crystalId != null) {
                                model.viewModelScope.launch { model.removeOwned(crystalId) }
                            }
                        } else {
                            val crystalId = model.getCrystalId()
                            if (crystalId != null) {
                                model.viewModelScope.launch { model.addOwned(crystalId) }
                            }
                        }
                    }
                } else {
                    val bundle = Bundle()
                    val navController = findNavController()
                    if (navController.currentDestination?.getAction(R.id.action_crystalDetail_to_upgrade) != null) {
                        navController.navigate(R.id.action_crystalDetail_to_upgrade, bundle, null)
                    }
                }
            }
            R.id.add_button -> {
                // Uses the same premium gate as the collection button, with WISHLIST and the
                // wishlist add and remove calls.
                if (viewModel.isPremiumUser.value) {
                    if (viewModel.detailType.value == DetailType.CUSTOM &&
                        viewModel.filterWithStatus(CollectionStatus.WISHLIST)
                    ) {
                        showConfirmDialog(CollectionStatus.WISHLIST)
                    } else {
                        val model = viewModel
                        if (model.isInWishlist.value == true) {
                            val crystalId = model.getCrystalId()
                            if (crystalId != null) {
                                model.viewModelScope.launch { model.removeWishlist(crystalId) }
                            }
                        } else {
                            val crystalId = model.getCrystalId()
                            if (crystalId != null) {
                                model.viewModelScope.launch { model.addWishlist(crystalId) }
                            }
                        }
                    }
                } else {
                    val bundle = Bundle()
                    val navController = findNavController()
                    if (navController.currentDestination?.getAction(R.id.action_crystalDetail_to_upgrade) != null) {
                        navController.navigate(R.id.action_crystalDetail_to_upgrade, bundle, null)
                    }
                }
            }
            // The crystal's notes open on their own screen.
            R.id.notesField -> {
                val crystalId = viewModel.getCrystalId()
                val navController = findNavController()
                // Both checks must pass: without a crystal id or without this action from the
                // current destination, the tap is ignored.
                if (crystalId != null && navController.currentDestination?.getAction(R.id.action_crystalDetail_to_crystalNotes) != null) {
                    navController.navigate(R.id.action_crystalDetail_to_crystalNotes, Bundle().apply { putString("crystalId", crystalId) }, null)
                }
            }
            R.id.upgrade_button -> {
                // Opens the upgrade screen with an empty bundle, whatever the user's premium
                // status is.
                val bundle = Bundle()
                val navController = findNavController()
                if (navController.currentDestination?.getAction(R.id.action_crystalDetail_to_upgrade) != null) {
                    navController.navigate(R.id.action_crystalDetail_to_upgrade, bundle, null)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only the positive button passes status to onButtonYesClicked and then dismisses. Cancel just
     * closes the dialog with no view-model call.
     */
    private fun showConfirmDialog(status: CollectionStatus) {
        // Show alert dialog with option to cancel
        val builder = MaterialAlertDialogBuilder(
            requireContext()
        )
        builder.setTitle(getString(R.string.title_remove_existing_status))
        builder.setMessage(R.string.message_remove_existing_status)
        builder.setPositiveButton(
            getString(R.string.delete)
        ) { dialog: DialogInterface, id: Int ->
            viewModel.onButtonYesClicked(status)
            dialog.dismiss()
        }
        builder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog: DialogInterface, id: Int -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }


    /**
     * Internal so other classes in this module can show errors. It is called here when the view
     * model reports that the crystal has no data.
     */
    internal fun showErrorDialog(errorMessage: String) {
        DialogUtils.showAlert(requireContext(), getString(R.string.oops),
            errorMessage, getString(R.string.ok_button), null, {}, null)
    }

    private fun updateLoadingState(isLoading: Boolean) {
        // Dim the pages and show the progress bar while loading
        val firstViewState = if (isLoading) 0.5f else 1f
        binding.viewPagerCrystalDetail.alpha = firstViewState
        binding.progressBarCrystalDetail.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Called when updateCrystalStatus posts a non-empty value. The first argument is null, so no
     * starting image is given and the user picks one from the gallery or camera.
     */
    internal fun launchPaywall() {
        // The photo cropper: gallery and camera, square, at most 2160 px, saved at 80 % as
        // 1080 x 1080 (size option 4 of 1..5 = RESIZE_FIT), without the editing step.
        val paywallContract = PaywallRequest(
            null,
            PaywallOptions(
                imageSourceIncludeGallery = true,
                imageSourceIncludeCamera = true,
                fixAspectRatio = true,
                maxCropResultWidth = 2160,
                maxCropResultHeight = 2160,
                outputCompressQuality = 80,
                outputRequestWidth = 1080,
                outputRequestHeight = 1080,
                outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_FIT,
                skipEditing = true
            )
        )
        // The outcome comes back in the paywallLauncher callback, which reports it to the view
        // model.
        paywallLauncher.launch(paywallContract)
    }
}
