/*
 * Shows the user's crystal collection in a list, with three tabs that choose all crystals,
 * favourites or the wish list. It also adjusts views owned by the hosting activity while it is
 * visible. onViewCreated restores the chosen tab and sets up the toolbar; onResume then builds the
 * adapter and the swipe helper, selects the tab for collectionType and starts observing the
 * matching data. onStop undoes this by removing the LiveData observers and the tab listeners.
 */
package com.norlanor.norlanor.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.norlanor.norlanor.R
import com.norlanor.norlanor.databinding.FragmentMyCollectionBinding
import com.norlanor.norlanor.presentation.adapters.MyCollectionAdapter
import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.presentation.handlers.CallbackFunction2
import app.presentation.handlers.MyCollectionCheckCoroutine
import app.presentation.handlers.FragmentMenuProvider
import app.presentation.handlers.MyCollectionClickHandler
import app.presentation.handlers.MyCollectionFragmentListener
import app.presentation.handlers.MyCollectionRefreshJob
import app.presentation.handlers.MyCollectionLoader
import app.presentation.handlers.MyCollectionWishlistCheck
import app.presentation.handlers.SwipeToDeleteCallback
import kotlinx.coroutines.launch
import app.crystals.CollectionStatus
import java.util.UUID

@AndroidEntryPoint
class MyCollectionFragment : Fragment(), View.OnClickListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws a NullPointerException.
     */
    var _binding: FragmentMyCollectionBinding? = null
    val binding get() = _binding!!

    val viewModel by viewModels<MyCollectionViewModel> { requireActivity().defaultViewModelProviderFactory }

    /**
     * Decides which tab and data source onResume picks. It starts as FAVOURITE, may be replaced
     * from saved state in onViewCreated, and observeFavourites sets it back to FAVOURITE.
     */
    var collectionType = CollectionStatus.FAVOURITE
        // The view model removes a swiped crystal from the list of the tab shown.
        set(value) {
            field = value
            viewModel.collectionType = value
        }

    /**
     * A new random key for every fragment, kept across recreation in saved state, so the listener
     * registered in onCreate receives only results sent under this same key.
     */
    var requestKey = UUID.randomUUID().toString()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("RequestKey")?.let { requestKey = it }
        // Listens for fragment results sent under requestKey for as long as this fragment exists.
        setFragmentResultListener(requestKey) { key, bundle -> CallbackFunction2(this, 1)(key, bundle) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyCollectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val constraintLayout =
            (activity as? AppCompatActivity)?.findViewById<ConstraintLayout>(R.id.constraintLayout)

        // Drops the tab layout's constraints while the collection is shown
        val constraintSet = ConstraintSet().apply {
            clone(constraintLayout)
            clear(R.id.tabLayout)
        }
        constraintSet.applyTo(constraintLayout)

        val tabLayout = (activity as? AppCompatActivity)?.findViewById<TabLayout>(R.id.tabLayout)
        // A listener is added on every resume and onStop clears all tab listeners, so only one is
        // attached while the fragment is started.
        tabLayout?.addOnTabSelectedListener(MyCollectionFragmentListener(this))

        // A new adapter is built on each resume, so the list stays empty until one of the
        // observers below submits data.
        val myCollectionAdapter = MyCollectionAdapter(
            requireActivity().application,
            MyCollectionClickHandler(this, 0),
            MyCollectionClickHandler(this, 1),
        )

        val itemTouchHelper = ItemTouchHelper(
            SwipeToDeleteCallback(myCollectionAdapter, this, requireContext())
        )

        binding.rvMyCollection.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = myCollectionAdapter
        }

        itemTouchHelper.attachToRecyclerView(binding.rvMyCollection)

        // Tab indices 0, 1 and 2 map to ALL, FAVOURITE and WISHLIST. Selecting the tab here keeps
        // the tab bar in step with collectionType; for example, a restored WISHLIST selects index
        // 2.
        when (collectionType) {

            CollectionStatus.OWN -> {
                val tabLayout = (activity as? AppCompatActivity)?.findViewById<TabLayout>(R.id.tabLayout)
                tabLayout?.getTabAt(0)?.select()
                viewLifecycleOwner.lifecycleScope.launch { MyCollectionLoader(this@MyCollectionFragment).collectData() }
            }

            CollectionStatus.FAVOURITE -> {
                val tabLayout = (activity as? AppCompatActivity)?.findViewById<TabLayout>(R.id.tabLayout)
                tabLayout?.getTabAt(1)?.select()
                // Must run after the adapter is set above, because observeFavourites casts
                // rvMyCollection's adapter to MyCollectionAdapter.
                observeFavourites()
            }

            CollectionStatus.WISHLIST -> {
                val tabLayout = (activity as? AppCompatActivity)?.findViewById<TabLayout>(R.id.tabLayout)
                tabLayout?.getTabAt(2)?.select()
                viewLifecycleOwner.lifecycleScope.launch { MyCollectionWishlistCheck(this@MyCollectionFragment)() }
            }
        }

        // Runs alongside whichever observer was started. Jobs in the view lifecycle scope are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = MyCollectionRefreshJob(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onViewCreated reads back with CollectionStatus.valueOf.
        outState.putString("CollectionType", collectionType.label)
        outState.putString("RequestKey", requestKey)
    }

    override fun onStop() {
        super.onStop()
        val constraintLayout =
            (activity as? AppCompatActivity)?.findViewById<ConstraintLayout>(R.id.constraintLayout)

        val constraintSet = ConstraintSet().apply {
            clone(constraintLayout)
            // Unlike onResume, this clears the constraints of notificationFragmentVisibility
            // rather than those of the tab layout.
            clear(R.id.notificationFragmentVisibility)
        }
        constraintSet.applyTo(constraintLayout)

        val favouritesLiveData = viewModel.favouritesLiveData
        val wishListLiveData = viewModel.wishListLiveData
        val crystalsLiveData = viewModel.crystalsLiveData

        // onResume attaches a fresh observer each time, so without this removal every resume would
        // stack another one.
        favouritesLiveData.removeObservers(viewLifecycleOwner)
        wishListLiveData.removeObservers(viewLifecycleOwner)
        crystalsLiveData.removeObservers(viewLifecycleOwner)

        val tabLayout = (activity as? AppCompatActivity)?.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout?.clearOnTabSelectedListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        FirebaseCrashlytics.getInstance().log("MyCollectionFragment.onViewCreated()")

        requireActivity().addMenuProvider(FragmentMenuProvider(this, 6), viewLifecycleOwner)

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        (activity as? AppCompatActivity)?.supportActionBar?.setHomeButtonEnabled(false)

        // Runs before onResume, so a restored collectionType decides which tab is selected and
        // which data is observed.
        savedInstanceState?.let { bundle ->
            bundle.getString("CollectionType")?.let {
                collectionType = CollectionStatus.valueOf(it)
            }
        }

        val tabLayout = (activity as? AppCompatActivity)?.findViewById<View>(R.id.tabLayout)
        tabLayout?.isVisible = true

        val toolbarTitleTextView = (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.tvToolbarTitle)
        toolbarTitleTextView?.apply {
            isVisible = true
            text = activity?.getText(R.string.my_collections)
        }

        binding.llAddNewCrystal.setOnClickListener(this)
    }

    fun observeFavourites() {

        binding.llAddNewCrystal.visibility = View.GONE
        binding.layoutCollectionPlaceholder.visibility = View.GONE

        val myCollectionAdapter = binding.rvMyCollection.adapter as MyCollectionAdapter

        collectionType = CollectionStatus.FAVOURITE

        val favouritesLiveData = viewModel.favouritesLiveData

        // Each emitted list replaces the adapter's items. The observer is tied to
        // viewLifecycleOwner, so it is dropped when the view is destroyed, and onStop removes it
        // earlier.
        favouritesLiveData.observe(viewLifecycleOwner) { list ->
            myCollectionAdapter.submitList(
                items = list
            )
        }
    }

    override fun onClick(v: View?) {

        // Only llAddNewCrystal is handled, the one view that onViewCreated registers this listener
        // on; other ids do nothing.
        when (v!!.id) {

            R.id.llAddNewCrystal -> {
                viewLifecycleOwner.lifecycleScope.launch { MyCollectionCheckCoroutine(this@MyCollectionFragment).invokeSuspend() }
            }
        }
    }
}
