/*
 * Edits a crystal's note: it binds the title, notes and last-edited views, turns on the up arrow,
 * and wires the view to CrystalNotesViewModel for the life of the view. Hilt injection uses the
 * same wrapped-context pattern as the collection fragment, with ensureInjectedLazy checking the
 * component once per attach path. Each time the view reaches STARTED, non-empty note text is saved
 * and the widget is updated. notesState emissions invalidate the activity menu, and the note
 * LiveData is observed on the view lifecycle.
 */
package com.norlanor.norlanor.presentation.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.calendar.DispatchingLambda
import app.presentation.handlers.CrystalNotesFragmentInjector
import app.presentation.handlers.CrystalNotesFocusListener
import app.presentation.handlers.FragmentMenuProvider
import app.presentation.handlers.FunctionObserver
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norlanor.norlanor.databinding.FragmentCrystalNotesBinding

class CrystalNotesFragment :
    Fragment(),
    GeneratedComponentManager<Any> {
    var componentContext: ContextWrapper? = null
    var tracked = false

    @Volatile
    var component: FragmentComponentManager? = null

    /**
     * Set only after all three child views are found, and cleared in onDestroyView.
     */
    public var _binding: FragmentCrystalNotesBinding? = null
    val lock = Any()
    /**
     * Lets the two onAttach overloads share one component check.
     */
    var injected = false

    val viewModelAccessor = viewModels<CrystalNotesViewModel>()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // The context is wrapped before injection, so the component is reached through the wrapped
        // context.
        checkContextOwner()
        ensureInjectedLazy()
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        checkContextOwner()
        ensureInjectedLazy()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The action bar is set up before inflation; hosts that are not AppCompatActivity are
        // skipped.
        val supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }

        val supportActionBar2 = (activity as? AppCompatActivity)?.supportActionBar
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowHomeEnabled(true)
        }

        val view = inflater.inflate(R.layout.fragment_crystal_notes, container, false)
        // Every required child must exist; otherwise the first missing one is reported.
        var id = R.id.editTextNotes
        // Notes, then title, then last-edited are checked; e.g. with the title missing, the
        // exception names editTextTitle.
        val notesEditText = ViewBindings.findChildViewById<EditText>(view, R.id.editTextNotes)
        if (notesEditText != null) {
            id = R.id.editTextTitle
            val titleEditText = ViewBindings.findChildViewById<EditText>(view, R.id.editTextTitle)
            if (titleEditText != null) {
                // The layout's root must be a ScrollView; otherwise this cast throws.
                val root = view as ScrollView
                val lastEditedText = ViewBindings.findChildViewById<TextView>(view, R.id.textViewLastEdited)
                if (lastEditedText != null) {
                    _binding = FragmentCrystalNotesBinding(root, notesEditText, titleEditText, lastEditedText)
                    return root
                }
                // Reached only when the last-edited view is missing, so that id is the one
                // reported.
                id = R.id.textViewLastEdited
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this)
        )
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val logger = FirebaseCrashlytics.getInstance()
        logger.log("CrystalNotesFragment.onViewCreated()")

        // The menu provider is removed when the view lifecycle ends.
        requireActivity().addMenuProvider(
            FragmentMenuProvider(
                this,
                2
            ),
            viewLifecycleOwner
        )

        val fab = (activity as? AppCompatActivity)?.findViewById<View>(R.id.fabFavoriteCollection)
        if (fab != null) {
            fab.visibility = View.GONE
        }

        val hostActivity = activity as? AppCompatActivity
        if (hostActivity != null) {
            val liveLabelText = hostActivity.findViewById<TextView>(R.id.tvMoonLiveLabel)
            if (liveLabelText != null) {
                liveLabelText.visibility = View.VISIBLE
                val notesText = activity?.getText(R.string.notes)
                liveLabelText.text = notesText
            }
        }

        // Saves again on every return to STARTED, but only when noteText is non-empty; null or
        // empty text skips the save.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val viewModel = getViewModel()
                if (viewModel.noteText.value?.isNotEmpty() == true) {
                    viewModel.saveNote()
                }
            }
        }

        // The observer is removed when the view is destroyed, so a recreated view registers a
        // fresh one.
        getViewModel().note.observe(
            viewLifecycleOwner,
            FunctionObserver(4, DispatchingLambda(this, 10))
        )

        // Only the title field gets the focus listener; the notes field is left alone.
        val focusListener = CrystalNotesFocusListener(this, 0)
        (_binding!!.titleEditText as EditText).setOnFocusChangeListener(focusListener)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().notesState.collect {
                    // Each state emission makes the activity rebuild its menu, so menu items
                    // follow notesState.
                    requireActivity().invalidateMenu()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The widget refreshes each time the view starts, not only on the first start.
                getViewModel().updateWidget()
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    public fun getViewModel(): CrystalNotesViewModel {
        val accessor = viewModelAccessor
        return accessor.value
    }

    /**
     * The injected flag makes the cast below run once even when both attach overloads fire.
     */
    private fun ensureInjectedLazy() {
        if (!injected) {
            injected = true
            // Fails early if the component does not provide this fragment's injector.
            generatedComponent() as CrystalNotesFragmentInjector
        }
    }

    /**
     * After detach the base context is null: with tracked false this returns null, otherwise the
     * kept wrapper.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !tracked) {
            return null
        }
        checkContextOwner()
        return componentContext
    }

    /**
     * Double-checked creation under lock builds at most one component manager.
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
     * Builds the wrapper once and records the Hilt flag for the base context it wraps.
     */
    fun checkContextOwner() {
        if (componentContext == null) {
            val context = super.getContext()
            val createContextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            componentContext = createContextWrapper
            tracked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
}
