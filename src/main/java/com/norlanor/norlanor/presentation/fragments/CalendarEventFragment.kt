/*
 * Runs the calendar event screen. It lazily builds its component, wraps its context, inflates
 * calendar_event, and binds four required views into a CalendarEventBinding. It then connects view
 * model state to the UI through observers and coroutines tied to the view's lifecycle. submitText
 * reads the input field and starts a save job in the view model's scope when the text is
 * non-empty. The binding is valid only between onCreateView and onDestroyView.
 */
package com.norlanor.norlanor.presentation.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelLazy as LazyViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel
import com.norlanor.norlanor.databinding.CalendarEventBinding
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.Preconditions
import app.presentation.handlers.CalendarEventCoroutine
import app.presentation.handlers.calendarEventLifecycleCollector
import app.presentation.handlers.calendarEventLifecycleCollector2
import app.presentation.handlers.CallbackMarker
import app.presentation.handlers.FocusChangeListener
import app.presentation.handlers.FragmentMenuProvider
import app.presentation.handlers.FragmentProviderLambda
import app.presentation.handlers.FunctionObserver
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.viewmodel.coroutines.CalendarSaveJob
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics as AppLogger
import app.calendar.DispatchingLambda

class CalendarEventFragment: Fragment(), GeneratedComponentManager<Any> {

    @Volatile private var componentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    /**
     * Both onAttach overloads can run for a single attach, since the Context overload's super call
     * forwards to the Activity one. This flag keeps the component lookup to once.
     */
    private var injected = false

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled on the raw context at the first initContext call.
     * getContext uses it to decide whether to return null when no raw context exists.
     */
    private var contextReady = false
    private var hiltContext: FragmentContextWrapper? = null
    private var _binding: CalendarEventBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: CalendarEventBinding get() = _binding!!

    /**
     * Created on first access by LazyViewModel, using three FragmentProviderLambda instances with
     * different numeric arguments.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: CalendarViewModel by LazyViewModel(
        CalendarViewModel::class,
        FragmentProviderLambda(2, this) as () -> ViewModelStore,
        FragmentProviderLambda(4, this) as () -> ViewModelProvider.Factory,
        FragmentProviderLambda(3, this) as () -> CreationExtras
    )
    var mode = 1
    /**
     * Uses a day, abbreviated month and year pattern. onViewCreated drops the year when the
     * language is Russian.
     */
    var formatter = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.getDefault())
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
    private val lazyState = lazy(FragmentProviderLambda(11, this))


     companion object {
         @JvmStatic
         fun submitText(fragment: CalendarEventFragment) {
             val binding = fragment.binding
             val text = (binding.input as EditText).text.toString()
             if (text != "") {
                 val model = fragment.viewModel
                 model.viewModelScope.launch { CalendarSaveJob(model, text).run() }
             }
         }
    }

    override fun onAttach(activity: Activity) {
        @Suppress("DEPRECATION")
        super.onAttach(activity)

        val context = hiltContext

        // The condition holds on first attach, when no wrapper exists yet, or when f_2.b of the
        // existing wrapper equals this activity. The message describes the case that fails the
        // check.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )

        initContext()

        if (!injected) {
            injected = true
            // Only the class of the component is read. The cast throws ClassCastException if the
            // component does not implement CallbackMarker.
            val componentApplication = generatedComponent() as CallbackMarker
            componentApplication.javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injected) {
            injected = true
            val componentApplication = generatedComponent() as CallbackMarker
            componentApplication.javaClass
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
        val root = inflater.inflate(R.layout.calendar_event, container, false)
        // Each view is looked up by ID. A missing one throws NullPointerException naming its
        // resource, so the layout must contain all four views.
        val label_id = ViewBindingUtils.findChildViewById(root, R.id.slide_label) as TextView?
        val input_id = ViewBindingUtils.findChildViewById(root, R.id.slide_input) as EditText?
        val status_id = ViewBindingUtils.findChildViewById(root, R.id.status_text) as TextView?
        val progress_id = ViewBindingUtils.findChildViewById(root, R.id.status_progress) as ProgressBar?

        if (label_id == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.slide_label)
                )
            )
        }

        if (input_id == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.slide_input)
                )
            )
        }

        if (status_id == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.status_text)
                )
            )
        }

        if (progress_id == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.status_progress)
                )
            )
        }

        // _binding is assigned only after all four checks pass, so a failed lookup leaves it null.
        val binding = CalendarEventBinding()
        binding.label = label_id
        binding.input = input_id
        binding.status = status_id
        binding.progress = progress_id
        _binding = binding
        // This cast throws if the layout's root is anything other than a ConstraintLayout.
        return root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references; any binding access after this throws
        // until the next onCreateView.
        _binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with a FragmentContextWrapper, so views inflated for this
        // fragment receive the wrapped context.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.getInstance().log("CalendarEventFragment.onViewCreated()")
        // For the "ru" language, the pattern keeps only day and month.
        if (Locale.getDefault().getLanguage() == "ru") {
            formatter = DateTimeFormatter.ofPattern("dd-MMM", Locale.getDefault())
        }

        // Bound to viewLifecycleOwner, so the menu provider is removed when the fragment's view is
        // destroyed.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 0), viewLifecycleOwner)

        (activity as? AppCompatActivity)?.findViewById<TextView?>(R.id.top_banner_tv)?.visibility = View.GONE
        (activity as? AppCompatActivity)?.findViewById<View?>(R.id.root_bio_id)?.visibility = View.GONE


        // Coroutines in the view's lifecycleScope are cancelled when the view is destroyed, so
        // they can use the binding safely while they run.
        viewLifecycleOwner.lifecycleScope.launch { CalendarEventCoroutine(this@CalendarEventFragment).invokeSuspend() }

        // The observer is tied to the view lifecycle and stops receiving selectedEvent updates
        // after onDestroyView.
        viewModel.selectedEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(1, DispatchingLambda(this, 8)))

        (binding.input as EditText).onFocusChangeListener = FocusChangeListener(this, 0)
        viewLifecycleOwner.lifecycleScope.launch { calendarEventLifecycleCollector(this@CalendarEventFragment) }
        viewLifecycleOwner.lifecycleScope.launch { calendarEventLifecycleCollector2() }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // componentManager is non-null here, because the block above assigns it under the lock
        // when it is missing.
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        // Hilt's fragment factory over the default one
        get() = DefaultViewModelFactories.getFragmentFactory(this,
            super.defaultViewModelProviderFactory)

    private fun initContext() {
        // The wrapper is created only once. Later calls keep it, even if super.getContext() has
        // changed since.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Returns null only when there is no raw context and contextReady is false. For example,
        // with no raw context but contextReady true, the existing wrapper is returned.
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            initContext()
            return hiltContext
        }
    }
}
