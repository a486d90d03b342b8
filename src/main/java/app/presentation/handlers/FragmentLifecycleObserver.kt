/*
 * Reacts to lifecycle events in one of four ways, chosen by kind; arg and owner are cast to that
 * kind's types each time an event arrives. Kinds 0 and 1 act when AddCrystalFragment or
 * CrystalDetailFragment resumes: they handle the string stored under the CustomImageDialog key of
 * a nav back stack entry. Kind 2 passes a back stack entry to modelState.b().b on resume or on
 * destroy. Any other kind acts only on ON_CREATE. All three fields are vals, so every event is
 * handled using only the constructor values.
 */
package app.presentation.handlers

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import K0.j_2 as ModelState
import androidx.lifecycle.a
import androidx.lifecycle.b
import androidx.lifecycle.c
import androidx.lifecycle.d
import androidx.navigation.NavBackStackEntry
import androidx.navigation.c
import app.util.k
import app.util.CollectionUtils
import app.viewmodel.coroutines.DeleteCustomImageJob
import app.viewmodel.coroutines.SetDefaultImageContinuation
import app.coroutines.CoroutineLauncher
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment

class FragmentLifecycleObserver : LifecycleEventObserver {

    /**
     * Selects the branch in onStateChanged: 0, 1 and 2 are matched exactly, and every other value
     * takes the else branch.
     */
    val kind: Int
    val arg: Any?
    val owner: Any?

    constructor(
        kind: Int,
        arg: Any?,
        owner: Any?
    ) {
        this.kind = kind
        this.arg = arg
        this.owner = owner
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Each branch casts arg and owner without a check, so the kind must match the types passed
        // in. A mismatch throws ClassCastException at the first event, not at construction.
        when (this.kind) {
            0 -> {
                val navBackStackEntry = this.arg as NavBackStackEntry
                val fragment = this.owner as AddCrystalFragment

                if (event == Lifecycle.Event.ON_RESUME) {
                    // The key is checked before anything is read, so a resume with no stored
                    // dialog result does nothing.
                    val containsKey = navBackStackEntry.c().a.containsKey("CustomImageDialog")
                    if (containsKey) {
                        val choice = navBackStackEntry.c().b("CustomImageDialog") as String?
                        if (choice == "Change") {
                            fragment.startImageCrop()
                        } else if (choice == "Delete") {
                            val model = fragment.viewModel
                            // binding!! throws if the fragment has no view binding when the resume
                            // arrives.
                            val binding = fragment.binding!!
                            val currentItem = binding.viewPagerAddCrystal.currentItem
                            val crystals = model.crystalsState
                            val list = CollectionUtils.I0(crystals.value as Collection<*>)
                            // The pager's current page, read at resume time, picks the crystal to
                            // remove. removeAt throws IndexOutOfBoundsException unless the index
                            // is below the list size; for example, index 2 of a two-item list
                            // throws.
                            list.removeAt(currentItem)
                            crystals.k(null, CollectionUtils.G0(list))
                        }
                        // This call with the same key runs for every value found under it, whether
                        // matched, unmatched or null.
                        navBackStackEntry.c().c("CustomImageDialog")
                    }
                }
            }
            1 -> {
                val navBackStackEntry = this.arg as NavBackStackEntry
                val fragment = this.owner as CrystalDetailFragment

                if (event == Lifecycle.Event.ON_RESUME) {
                    val containsKey = navBackStackEntry.c().a.containsKey("CustomImageDialog")
                    if (containsKey) {
                        // The value is cast to String?, so a non-string under the key throws
                        // ClassCastException. Null and any other string match no case and reach
                        // only the call after the when.
                        val choice = navBackStackEntry.c().b("CustomImageDialog") as String?
                        when (choice) {
                            "Set as Featured Image" -> {
                                val binding = fragment.binding!!
                                // The page shown in the detail pager picks which image the job
                                // receives. It is read when the result is handled, not when the
                                // dialog was opened.
                                val currentItem = binding.viewPagerCrystalDetail.currentItem
                                val model = fragment.viewModel
                                // When the value read from customCrystal is null,
                                // CoroutineLauncher.x is not called and the choice is dropped.
                                val crystal = model.customCrystal.d() as CustomCrystal?
                                if (crystal != null) {
                                    CoroutineLauncher.x(
                                        androidx.lifecycle.W_2.i(model),
                                        null, 0,
                                        SetDefaultImageContinuation(model, crystal, currentItem),
                                        3
                                    )
                                }
                            }
                            "Change" -> {
                                fragment.launchPaywall()
                            }
                            "Delete" -> {
                                val binding = fragment.binding!!
                                val currentItem = binding.viewPagerCrystalDetail.currentItem
                                val model = fragment.viewModel
                                CoroutineLauncher.x(
                                    androidx.lifecycle.W_2.i(model),
                                    null, 0,
                                    DeleteCustomImageJob(model, currentItem),
                                    3
                                )
                            }
                        }
                        navBackStackEntry.c().c("CustomImageDialog")
                    }
                }
            }
            2 -> {
                val modelState = this.owner as ModelState
                val navBackStackEntry = this.arg as NavBackStackEntry

                if (event == Lifecycle.Event.ON_RESUME) {
                    // On resume, the entry is passed on only if it is still in the list read from
                    // modelState.b().e.a.value.
                    val list = modelState.b().e.a.value
                    (list as List<*>)
                    val contains = list.contains(navBackStackEntry)
                    if (contains) {
                        // Verbosity is checked on the FragmentManager tag while the message is
                        // written under FragmentNavigator, so raising only FragmentNavigator's log
                        // level prints nothing.
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            Log.v("FragmentNavigator", "Marking transition complete for entry $navBackStackEntry due to fragment $source view lifecycle reaching RESUMED")
                        }
                        modelState.b().b(navBackStackEntry)
                    }
                }

                // Unlike the resume case, destroy passes the entry to modelState.b().b without
                // checking the list, so an entry that never reached RESUMED is still passed.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry $navBackStackEntry due to fragment $source view lifecycle reaching DESTROYED")
                    }
                    modelState.b().b(navBackStackEntry)
                }
            }
            else -> {
                val onBackPressedDispatcher = this.arg as androidx.activity.y_2
                val activity = this.owner as androidx.activity.k_2

                // This branch ignores every event except ON_CREATE.
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher = androidx.activity.g_2.a.a(activity)
                    onBackPressedDispatcher.e = dispatcher
                    onBackPressedDispatcher.e(onBackPressedDispatcher.g)
                }
            }
        }
    }

    /**
     * Builds a kind-2 observer, with the back stack entry as arg and the model state as owner,
     * matching the casts in branch 2.
     */
    constructor(model: ModelState, navEntry: NavBackStackEntry) {
        this.kind = 2
        this.arg = navEntry
        this.owner = model
    }
}
