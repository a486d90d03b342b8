/*
 * Shows the user's crystal collection as a staggered grid filled from CrystalCollectionViewModel,
 * with a filter button, an empty-state label and changes to the host activity's toolbar and label.
 * On attach, performLifecycleInjection wraps the base context and lazily builds the Hilt component
 * manager, and getContext and onGetLayoutInflater then hand out that wrapped context. A random
 * request key kept in saved state ties filter-screen results to this fragment: onCreate registers
 * the result listener under it, and navigateToFilter passes it on together with the view model's
 * filter data. Work that touches views runs on the view lifecycle, while _isDataLoaded makes the
 * first crystal load run once per fragment instance.
 */
package com.norlanor.norlanor.presentation.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.calendar.DispatchingLambda
import app.presentation.handlers.CrystalCollectionFragmentInjector as CrystalCollectionEntryPoint
import app.presentation.handlers.CrystalCollectionFabListener
import app.presentation.handlers.CrystalCollectionFragmentArgs
import app.presentation.handlers.FilterResultListener as CrystalCollectionResultListener
import app.presentation.handlers.FragmentMenuProvider
import app.presentation.handlers.crystalCollectionSignUpPrompt
import app.presentation.handlers.showWelcomePageIfNotShown
import app.ui.adapters.MixedListAdapter
import bindings.CalendarDependencies
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.CrystalCollectionViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import androidx.appcompat.app.AppCompatActivity as HostActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics as AppLogger
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import routing.Navigator
import java.util.UUID

/**
 * Implementing GeneratedComponentManager lets Hilt reach this fragment's component through
 * generatedComponent.
 */
public class CrystalCollectionFragment :
    Fragment(),
    GeneratedComponentManager<Any> {
    /**
     * Null until checkContextOwner first wraps the base context, and reused after that;
     * onAttach(Activity) uses it to reject a second attach to a different activity.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Holds the Hilt flag read for the base context; getContext uses it to decide whether to
     * return null once the base context is gone.
     */
    var tracked = false

    /**
     * Volatile so a thread that skips the lock in generatedComponent still sees a manager written
     * by another thread.
     */
    @Volatile
    var component: FragmentComponentManager? = null

    /**
     * Set only when onCreateView finds every required child and cleared in onDestroyView, so the
     * !! reads in onViewCreated depend on onCreateView having returned normally.
     */
    public var _binding: CalendarDependencies? = null
    public var pendingKey: String? = null
    /**
     * Kept in a field and not written to outState, so it lasts across view recreation on this
     * instance but starts false again in a new instance.
     */
    var _isDataLoaded: Boolean = false
    val lock = Any()
    /**
     * Both onAttach overloads call performLifecycleInjection; this flag makes the component check
     * run once.
     */
    var injected = false

    /**
     * The view model is created on the first getViewModel call, through the Hilt factory from
     * defaultViewModelProviderFactory.
     */
    val viewModelAccessor = viewModels<CrystalCollectionViewModel>()
    /** The handlers' name for [getViewModel]. */
    val viewModel: CrystalCollectionViewModel @JvmName("viewModelValue") get() = getViewModel()
    /** Set when the sign-up prompt (review-prompt rule) has been shown. */
    var promptShown = false

    /**
     * Random per fragment and kept across recreation in saved state, so results from the filter
     * screen reach only this fragment; navigateToFilter passes the same key.
     */
    var _requestKey = UUID.randomUUID().toString()
        private set

    /**
     * Checks that any existing wrapped context belongs to this same activity before injecting.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        performLifecycleInjection()
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        performLifecycleInjection()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved key must be restored before the listener below is registered, or a recreated
        // fragment would listen under a new key and miss the filter screen's result.
        savedInstanceState?.getString(STATE_REQUEST_KEY)?.let { _requestKey = it }
        setFragmentResultListener(_requestKey) { key, bundle -> CrystalCollectionResultListener(this, 0)(key, bundle) }
        // Runs in the fragment's lifecycleScope, so filter data loads once per onCreate, before
        // any view exists.
        lifecycleScope.launch {
            getViewModel().loadFilterData()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_REQUEST_KEY, _requestKey)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        val view = inflater.inflate(R.layout.fragment_crystal_collection, container, false)
        // Every required child must exist; otherwise the first missing one is reported.
        var id = R.id.crystalCollectionRecyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.crystalCollectionRecyclerView)
        if (recyclerView != null) {
            id = R.id.fabFilter
            val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fabFilter)
            if (fab != null) {
                id = R.id.textViewEmpty
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textViewEmpty)
                if (textView != null) {
                    // The layout's root must be a ConstraintLayout; otherwise this cast throws.
                    val root = view as ConstraintLayout
                    _binding = CalendarDependencies(root, recyclerView, fab, textView)
                    return root
                }
            }
        }
        // Reports the last id tried, e.g. if the list exists but the button does not, id is
        // fabFilter and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment holds none after its view is destroyed.
        _binding = null
    }

    /**
     * Inflated views get the Hilt-wrapped context instead of the plain activity context.
     */
    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this)
        )
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val logger = AppLogger.getInstance()
        logger.log("CrystalCollectionFragment.onViewCreated()")

        requireActivity().addMenuProvider(
            FragmentMenuProvider(
                this,
                1
            ),
            viewLifecycleOwner
        )

        // Hides the host's favorite button; a host that is not an AppCompatActivity is skipped.
        val fab = (activity as? HostActivity)?.findViewById<View>(R.id.fabFavoriteCollection)
        if (fab != null) {
            fab.visibility = View.GONE
        }

        val hostActivity = activity as? HostActivity
        if (hostActivity != null) {
            val liveLabelText = hostActivity.findViewById<TextView>(R.id.tvMoonLiveLabel)
            if (liveLabelText != null) {
                liveLabelText.visibility = View.VISIBLE
                val liveText = activity?.getText(R.string.your_crystals)
                liveLabelText.text = liveText
            }
        }

        // The up arrow and home icon show only when searchTerm is set; with no arguments both are
        // left as they were.
        arguments?.let {
            val args = CrystalCollectionFragmentArgs.fromBundle(it)

            val supportActionBar = (activity as? HostActivity)?.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(args.searchTerm != null)
            }

            val supportActionBar2 = (activity as? HostActivity)?.supportActionBar
            if (supportActionBar2 != null) {
                supportActionBar2.setDisplayShowHomeEnabled(args.searchTerm != null)
            }
        }

        // Three columns when the boolean resource is true, otherwise two.
        val gridDuration = resources.getBoolean(R.bool.grid_duration)
        val layoutManager = StaggeredGridLayoutManager(if (gridDuration) 3 else 2, StaggeredGridLayoutManager.VERTICAL)
        (_binding!!.firstChild as RecyclerView).layoutManager = layoutManager

        (_binding!!.firstChild as RecyclerView).setHasFixedSize(true)

        val application = requireActivity().application
        val handler = DispatchingLambda(this, 9)
        val adapter = MixedListAdapter(application, handler)

        (_binding!!.firstChild as RecyclerView).adapter = adapter

        // Collection restarts each time the view reaches STARTED and stops below it; collectLatest
        // cancels a submitData still running when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().crystals.collectLatest {
                    adapter.submitData(it)
                }
            }
        }

        (_binding!!.secondChild as FloatingActionButton).setOnClickListener(CrystalCollectionFabListener(this, 0))

        // Not tied to STARTED, so this runs for the whole view lifetime; the label shows only at a
        // count of 0, e.g. 5 hides it.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().numberOfCrystals.collect { crystalCount ->
                (_binding?.thirdChild as? TextView)?.visibility =
                    if (crystalCount == 0) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().hideKeyboardEvent.collect {
                hideKeyboard(this@CrystalCollectionFragment)
            }
        }

        // Launched in viewModelScope, so updateCrystals is not cancelled when the view is
        // destroyed, and it starts again on each onViewCreated.
        val model = getViewModel()
        model.viewModelScope.launch {
            model.updateCrystals()
        }

        // The flag is set inside the coroutine before loadCrystals, and the work runs in the
        // fragment's scope rather than the view's.
        if (!_isDataLoaded) {
            lifecycleScope.launch {
                _isDataLoaded = true
                getViewModel().loadCrystals()
            }
        }

        // The welcome screen, while its shown flag is unset
        viewLifecycleOwner.lifecycleScope.launch { showWelcomePageIfNotShown(this@CrystalCollectionFragment) }

        // The sign-up prompt (the review-prompt rule), at most once per fragment
        if (!promptShown) {
            // Checked each time a view is created; the launch is tied to the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch { crystalCollectionSignUpPrompt(this@CrystalCollectionFragment) }
        }
    }

    /**
     * Double-checked creation under lock builds at most one FragmentComponentManager per fragment.
     */
    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = FragmentComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    /**
     * Wraps the default factory in Hilt's, so viewModels can build injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    public fun getViewModel(): CrystalCollectionViewModel {
        val accessor = viewModelAccessor
        return accessor.value
    }

    /**
     * Wraps the base context only once; later calls keep the first wrapper even after detach.
     */
    fun checkContextOwner() {
        if (componentContext == null) {
            val context = super.getContext()
            val createContextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            componentContext = createContextWrapper
            tracked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The context must be wrapped before the component is asked for, since injection goes through
     * the wrapped context.
     */
    private fun performLifecycleInjection() {
        checkContextOwner()
        if (!injected) {
            injected = true
            // Fails early if the component does not provide this fragment's injector.
            generatedComponent() as CrystalCollectionEntryPoint
        }
    }

    /**
     * After detach the base context is null: with tracked false this returns null, with tracked
     * true it returns the wrapper kept from before.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !tracked) {
            return null
        }
        checkContextOwner()
        return componentContext
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the request key and onCreate reads it
         * back.
         */
        private const val STATE_REQUEST_KEY = "crystalCollectionRequestKey"

        @JvmStatic
        fun hideKeyboard(fragment: CrystalCollectionFragment) {
            // Flag 0 passes no extra hide options; the window token comes from the fragment's
            // current view.
            val inputManager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
        }

        @JvmStatic
        fun navigateToFilter(fragment: CrystalCollectionFragment) {
            // The filter screen receives the current filter data and this fragment's request key,
            // so its result reaches the listener registered in onCreate.
            val args = Bundle()
            val filterData = fragment.getViewModel().filterData
            args.putParcelable("filterData", filterData)
            val requestKey = fragment._requestKey
            args.putString("requestKey", requestKey)
            val navController = NavigationHelper.findNavController(fragment)
            Navigator.navigate(navController, R.id.action_crystalCollectionFragment_to_filterCrystalsFragment, R.id.filterCrystalsFragment, args)
        }
    }
}
