/*
 * Builds and handles the toolbar menu for seven fragment screens, picking the screen from the
 * integer menuKind and casting host to that screen's fragment class. Both onCreateMenu and
 * onMenuItemSelected use the same kind-to-fragment pairing, so host and menuKind must agree or the
 * cast throws ClassCastException. onCreateMenu clears and re-inflates the shared menu_notes
 * resource on each call, then sets item visibility from the fragment's current state. Item
 * handlers change that state, such as the edit mode or the notes state, and some call
 * invalidateOptionsMenu so the menu is rebuilt to match. The only state kept here is the
 * account-type observer for kind 3. Kinds outside 0 to 6 are passed to the host for all four
 * callbacks.
 */
package app.presentation.handlers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import callbacks.MenuTypeCallback
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.CalendarEventFragment
import com.norlanor.norlanor.presentation.fragments.CrystalCollectionFragment
import com.norlanor.norlanor.presentation.fragments.CrystalNotesFragment
import com.norlanor.norlanor.presentation.fragments.EditAccountFragment
import com.norlanor.norlanor.presentation.fragments.EditCrystalNotesFragment
import com.norlanor.norlanor.presentation.fragments.FilterFragment
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import listeners.SearchCloseListener
import app.state.NotesViewing
import search.SearchQueryListener
import app.util2.Helpers

/**
 * Menu provider shared by several fragments. [menuKind] tells which fragment [host] is
 * and therefore which menu items are shown and how they are handled; any other kind
 * delegates to the fragment manager.
 */
class FragmentMenuProvider(
    val host: Any,
    val menuKind: Int
) : androidx.core.view.MenuProvider {

    /**
     * Observer that kind 3 registers on the account type LiveData, kept so the next onCreateMenu
     * can remove it before adding another; null until the first kind 3 menu is created.
     */
    private var accountTypeObserver: FunctionObserver? = null

    /**
     * Each numbered branch calls menu.clear() before inflating, so repeated calls after
     * invalidateOptionsMenu replace the items instead of adding duplicates.
     */
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        when (menuKind) {
            0 -> {
                val fragment = host as CalendarEventFragment
                menu.clear()
                inflater.inflate(R.menu.menu_notes, menu)

                menu.findItem(R.id.search).isVisible = false
                menu.findItem(R.id.share).isVisible = false
                menu.findItem(R.id.save).isVisible = false

                when {
                    // Mode 1 shows edit, and shows cancel only when the input holds text. For
                    // example, input "abc" shows edit and cancel, while an empty input returns
                    // early with cancel hidden. Save stays hidden either way.
                    fragment.mode == 1 -> {
                        menu.findItem(R.id.edit).isVisible = true
                        menu.findItem(R.id.cancel).isVisible = false
                        val str = fragment.binding.input.text
                        // Returning here ends onCreateMenu. Nothing follows this branch, so the
                        // only effect is that cancel stays hidden.
                        if (str == null) return
                        if (fragment.binding.input.text.toString() == "") return
                        menu.findItem(R.id.cancel).isVisible = true
                    }

                    else -> {
                        // Any other mode shows save alone. Save then sets mode back to 1 and
                        // rebuilds the menu.
                        menu.findItem(R.id.edit).isVisible = false
                        menu.findItem(R.id.cancel).isVisible = false
                        menu.findItem(R.id.save).isVisible = true
                    }
                }

            }
            // Collection screen: a search view plus a filter item whose action view shows a count
            // badge; the other items are hidden.
            1 -> {
                val fragment = host as CrystalCollectionFragment
                menu.clear()
                inflater.inflate(R.menu.menu_notes, menu)

                menu.findItem(R.id.share).isVisible = false
                menu.findItem(R.id.save).isVisible = false
                menu.findItem(R.id.edit).isVisible = false
                menu.findItem(R.id.cancel).isVisible = false

                menu.findItem(R.id.filter).isVisible = true

                menu.findItem(R.id.reset).isVisible = false
                menu.findItem(R.id.see_all).isVisible = false
                menu.findItem(R.id.edit_account).isVisible = false

                // Setup SearchView
                val searchViewItem = menu.findItem(R.id.search)
                // The safe cast gives null if the search item has no SearchView action view, and
                // the null-safe calls below then do nothing.
                val searchView = searchViewItem?.actionView as? SearchView
                searchView?.isSubmitButtonEnabled = false
                // Integer.MAX_VALUE as maxWidth lets the expanded search field fill the toolbar.
                searchView?.maxWidth = Integer.MAX_VALUE

                // Setup counter TextView
                val counterView = menu.findItem(R.id.filter).actionView
                val textView = counterView?.findViewById<TextView>(R.id.textViewCount)
                // The badge shows the number of active filters. For example, 3 makes it visible
                // with the text "3", and 0 hides it with View.GONE.
                val activeFilterCount = fragment.getViewModel().filterData.totalSize()
                textView?.visibility = if (activeFilterCount > 0) View.VISIBLE else View.GONE
                textView?.text = activeFilterCount.toString()
                // Clicks on a custom action view go to this listener, not to onMenuItemSelected,
                // so opening the filter screen is wired here as well.
                counterView?.setOnClickListener {
                    CrystalCollectionFragment.navigateToFilter(fragment)
                }

                // Make underline transparent
                val searchEditPlate = searchView?.findViewById<View>(R.id.search_edit_frame) as View
                searchEditPlate.background = null

                // Set up listeners
                searchView!!.setOnQueryTextListener(SearchQueryListener(fragment, 12))

                searchView.setOnCloseListener(SearchCloseListener(fragment, 6))

                searchView.setOnSearchClickListener(CrystalCollectionClickListener(fragment, 2))

                // A pending search term is replayed into the rebuilt search view. The magnifier
                // click expands it, the text is filled with the cursor at the end, and then the
                // query is submitted.
                if (fragment.pendingKey != null) {
                    val searchEdit = searchView.findViewById<View>(R.id.search_mag_icon)
                    if (searchEdit != null) {
                        searchEdit.performClick()
                    }
                    val word = fragment.pendingKey
                    val editText = searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
                    editText.setText(word)
                    if (word != null) {
                        // The cursor goes to the end of the restored word, and the query is set
                        // without submitting, so the submit happens once, on the next line.
                        editText.setSelection(editText.length())
                        searchView.setQuery(word, false)
                    }
                    // Submitting runs the query listener's submit handling. An empty term skips
                    // it, so an empty string never triggers a search.
                    if (!TextUtils.isEmpty(word)) searchView.setQuery(searchView.query, true)
                    // Clearing focus after the submit keeps the restored query from opening the
                    // keyboard.
                    searchView.clearFocus()

                    // Context is null when the fragment is not attached, and the analytics event
                    // is then skipped.
                    val context = fragment.context
                    if (context != null) {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, fragment.pendingKey)
                        // The term is logged as a Firebase Analytics "search" event with the
                        // standard SEARCH_TERM parameter.
                        firebaseAnalytics.logEvent("search", bundle)
                    }
                }

            }
            // Notes screen: search, edit and cancel are hidden, and either save or share is shown,
            // depending on the view model's notes state.
            2 -> {
                menu.clear()
                inflater.inflate(R.menu.menu_notes, menu)

                menu.findItem(R.id.search).isVisible = false
                menu.findItem(R.id.edit).isVisible = false
                menu.findItem(R.id.cancel).isVisible = false

                val fragment = host as CrystalNotesFragment
                val value = fragment.getViewModel().notesState.value
                val menuSave = menu.findItem(R.id.save)
                val menuShare = menu.findItem(R.id.share)

                // In the viewing state only share is offered. In any other state, including a null
                // value, only save is offered.
                if (value == NotesViewing) {
                    menuSave.isVisible = false
                    menuShare.isVisible = true
                } else {
                    menuSave.isVisible = true
                    menuShare.isVisible = false
                }

            }
            // Account editing screen: the five basic note items are hidden here, and the account
            // items are left for the observer to set.
            3 -> {
                menu.clear()
                inflater.inflate(R.menu.menu_notes, menu)

                menu.findItem(R.id.search).isVisible = false
                menu.findItem(R.id.edit).isVisible = false
                menu.findItem(R.id.cancel).isVisible = false
                menu.findItem(R.id.save).isVisible = false
                menu.findItem(R.id.share).isVisible = false

                // Final visibility of the account items is decided by the observer as accountType
                // changes, not here. Each menu creation replaces the previous observer with a new
                // one against the view lifecycle owner.
                val fragment = host as EditAccountFragment
                val sendToObserve = fragment.viewModel.accountType
                val lifecycleOwner = fragment.viewLifecycleOwner
                val actions = MenuTypeCallback(menu, 11)

                // The previous observer still refers to the menu that was just cleared, so it is
                // removed first. Without that step, each observer would run on every account type
                // change.
                accountTypeObserver?.let { sendToObserve.removeObserver(it) }
                val observer = FunctionObserver(5, actions)
                accountTypeObserver = observer
                // Observing with viewLifecycleOwner removes the observer when the fragment's view
                // is destroyed. LiveData also sends the current value once the owner is active, so
                // the items are set without waiting for a change.
                sendToObserve.observe(lifecycleOwner, observer)

            }
            // Notes editing screen: search, share and save start hidden, and edit, cancel and save
            // are then set by menuMode.
            4 -> {
                menu.clear()
                inflater.inflate(R.menu.menu_notes, menu)

                menu.findItem(R.id.search).isVisible = false
                menu.findItem(R.id.share).isVisible = false
                menu.findItem(R.id.save).isVisible = false

                val fragment = host as EditCrystalNotesFragment
                when {
                    // Mirrors kind 0, with menuMode == 1 standing for the read-only state. The
                    // same early returns end the method when the input is null or empty.
                    fragment.menuMode == 1 -> {
                        menu.findItem(R.id.edit).isVisible = true
                        menu.findItem(R.id.cancel).isVisible = false
                        // binding!! requires the fragment's view to exist when the menu is built,
                        // and throws otherwise.
                        val str = fragment.binding!!.notesInput.text
                        if (str == null) return
                        if (fragment.binding!!.notesInput.text.toString() == "") return
                        menu.findItem(R.id.cancel).isVisible = true
                    }

                    else -> {
                        menu.findItem(R.id.edit).isVisible = false
                        menu.findItem(R.id.cancel).isVisible = false
                        menu.findItem(R.id.save).isVisible = true
                    }
                }

            }
            // Filter screen: of the items set here, only reset is shown.
            5 -> {
                menu.clear()
                inflater.inflate(R.menu.menu_notes, menu)

                menu.findItem(R.id.search).isVisible = false
                menu.findItem(R.id.edit).isVisible = false
                menu.findItem(R.id.cancel).isVisible = false
                menu.findItem(R.id.save).isVisible = false
                menu.findItem(R.id.share).isVisible = false

                menu.findItem(R.id.reset).isVisible = true

            }
            // My collection screen: filter and see all are shown, and every other item named here
            // is hidden.
            6 -> {
                menu.clear()
                inflater.inflate(R.menu.menu_notes, menu)

                menu.findItem(R.id.filter).isVisible = true
                menu.findItem(R.id.see_all).isVisible = true
                menu.findItem(R.id.search).isVisible = false
                menu.findItem(R.id.edit).isVisible = false
                menu.findItem(R.id.cancel).isVisible = false
                menu.findItem(R.id.save).isVisible = false
                menu.findItem(R.id.share).isVisible = false
                menu.findItem(R.id.edit_account).isVisible = false
                menu.findItem(R.id.reset).isVisible = false

                val counterView = menu.findItem(R.id.filter).actionView
                val textView = counterView?.findViewById<TextView>(R.id.textViewCount)
                val fragment = host as MyCollectionFragment
                // The badge count comes from the view model's filters. For example, 2 shows "2",
                // and 0 hides the badge.
                val favoriteCount = fragment.viewModel.filters.totalSize()
                textView?.visibility = if (favoriteCount > 0) View.VISIBLE else View.GONE
                textView?.text = favoriteCount.toString()
                // A click on the badge's action view goes to a FragmentClickListener for this
                // fragment.
                counterView?.setOnClickListener(FragmentClickListener(fragment, 1))
            }
            else -> (host as androidx.fragment.app.P_2).k()
        }
    }

    /**
     * Kinds 0 to 6 set all visibility in onCreateMenu, so there is nothing to prepare for them.
     */
    override fun onPrepareMenu(menu: Menu) {
        when (menuKind) {
            0, 1, 2, 3, 4, 5, 6 -> {}
            else -> (host as androidx.fragment.app.P_2).q()
        }
    }

    /**
     * Closing the menu needs no action for kinds 0 to 6.
     */
    override fun onMenuClosed(menu: Menu) {
        when (menuKind) {
            0, 1, 2, 3, 4, 5, 6 -> {}
            else -> (host as androidx.fragment.app.P_2).t()
        }
    }

    /**
     * Returning true marks the item as handled. Returning false lets the click go on to other
     * handlers, which the Up branches use so normal back navigation still runs after saving.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (menuKind) {
            0 -> {
                val fragment = host as CalendarEventFragment
                when (item.itemId) {
                    android.R.id.home -> {
                        // The text is submitted before Up, and false is returned so the default Up
                        // navigation still takes place.
                        CalendarEventFragment.submitText(fragment)
                        return false
                    }
                    // Cancel asks for confirmation first. Yes goes to a DialogConfirmListener for
                    // this fragment, and no goes to an AlertButtonListener. Nothing is shown if
                    // the fragment has no context.
                    R.id.cancel -> {
                        val context = fragment.context
                        if (context != null) {
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle(R.string.exit)
                            builder.setMessage(R.string.are_you_sure)
                            builder.setPositiveButton(R.string.yes, DialogConfirmListener(fragment, 1))
                            builder.setNegativeButton(R.string.no, AlertButtonListener(0))
                            builder.create().show()
                        }
                    }
                    // Save submits the text, hides the keyboard and drops focus. Setting mode to 1
                    // before invalidateOptionsMenu lets the rebuilt menu show edit instead of
                    // save.
                    R.id.save -> {
                        CalendarEventFragment.submitText(fragment)
                        val context = fragment.context
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
                        fragment.binding.input.clearFocus()
                        fragment.mode = 1
                        val activity = fragment.activity
                        if (activity != null) {
                            activity.invalidateOptionsMenu()
                        }
                    }
                    // Edit focuses the input and asks for the soft keyboard with SHOW_IMPLICIT.
                    // The menu is not rebuilt here.
                    R.id.edit -> {
                        fragment.binding.input.requestFocus()
                        val context = fragment.context
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(fragment.binding.input, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
                return true
            }
            // The filter item and Up are both handled here and reported as consumed.
            1 -> {
                val fragment = host as CrystalCollectionFragment
                when (item.itemId) {
                    R.id.filter -> CrystalCollectionFragment.navigateToFilter(fragment)
                    android.R.id.home -> NavHostFragment.findNavController(fragment).navigateUp()
                }
                return true
            }
            2 -> {
                val fragment = host as CrystalNotesFragment
                when (item.itemId) {
                    R.id.share -> {
                        // A null notes text ends the handler and reports the item as handled, so
                        // nothing is shared.
                        val text = fragment._binding!!.notesInput.text?.toString() ?: return true
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // The shared text is the resolved title, then " Notes", a newline and
                            // the notes text. For example, title "Quartz" and text "abc" give
                            // "Quartz Notes\nabc".
                            putExtra(Intent.EXTRA_TEXT, "${fragment.getViewModel().titleResId.value.asString(fragment.requireContext())} Notes\n$text")
                            type = "text/plain"
                        }
                        // A null chooser title shows the system share sheet with its default
                        // heading.
                        fragment.startActivity(Intent.createChooser(intent, null))
                    }
                    // Save stores the text through the view model, hides the keyboard and drops
                    // focus. It then sets notesState to NotesViewing, the state in which
                    // onCreateMenu offers share instead of save.
                    R.id.save -> {
                        val text = fragment._binding!!.notesInput.text.toString()
                        fragment.getViewModel().saveNote(text)
                        val context = fragment.context
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
                        fragment._binding!!.notesInput.clearFocus()
                        val updatePartialResult = fragment.getViewModel().notesState
                        val self = NotesViewing
                        updatePartialResult.value = self
                    }
                    // Up saves the current text and then returns false so back navigation
                    // continues.
                    android.R.id.home -> {
                        val text = fragment._binding!!.notesInput.text.toString()
                        fragment.getViewModel().saveNote(text)
                        return false
                    }
                }
                return true
            }
            3 -> {
                val fragment = host as EditAccountFragment
                when (item.itemId) {
                    android.R.id.home -> NavHostFragment.findNavController(fragment).navigateUp()
                    R.id.edit_account -> {
                        // What the account button does depends on the current account type. A null
                        // or any other type does nothing.
                        val validationState = fragment.viewModel.accountType.value
                        when (validationState) {
                            EditAccountType.EMAIL -> {
                                // The field is validated first, and the password dialog opens only
                                // if the email layout shows no error afterwards.
                                fragment.validateInputField()
                                if (fragment.binding.emailLayout.error == null) {
                                    val view = TextInputLayout(fragment.requireContext(), null)
                                    // The TextInputLayout is padded by the horizontal_padding
                                    // dimension on the left and right only, and its box stroke
                                    // widths are set to zero below so no outline is drawn.
                                    val padding = fragment.resources.getDimensionPixelOffset(R.dimen.horizontal_padding)
                                    view.setPadding(padding, 0, padding, 0)

                                    val editText = EditText(fragment.context).apply {
                                        setTextColor(fragment.requireContext().getColor(R.color.hp_primary))
                                        // The text password input type together with the password
                                        // transformation masks the typed confirmation password.
                                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                                        transformationMethod = PasswordTransformationMethod()
                                    }
                                    view.addView(editText)
                                    view.setBoxStrokeWidth(0)
                                    view.setBoxStrokeWidthFocused(0)

                                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                                    builder.setTitle(fragment.getString(R.string.confirm_password_title))
                                    builder.setView(view)
                                    builder.setMessage(fragment.getString(R.string.confirm_password_message))
                                    // The positive button's listener receives the EditText, so it
                                    // can read the typed password when the button is pressed.
                                    builder.setPositiveButton(fragment.getString(R.string.close), DialogClickListener(2, editText, fragment))
                                    builder.setNegativeButton(fragment.getString(R.string.cancel), AlertButtonListener(9))
                                    builder.create().show()
                                }
                            }
                            // For a password change, the email field is checked for emptiness, and
                            // a reset is sent to the typed address only if no error is set.
                            EditAccountType.PASSWORD -> {
                                fragment.checkNotEmptyField()
                                if (fragment.binding.emailLayout.error == null) {
                                    val email = fragment.binding.emailInput.text.toString()
                                    fragment.viewModel.sendPasswordReset(email)
                                }
                            }
                            else -> {}
                        }
                    }
                }
                return true
            }
            // Notes editing screen; every branch reports the item as handled.
            4 -> {
                val fragment = host as EditCrystalNotesFragment
                when (item.itemId) {
                    // Notes are saved on Up, and saveNotes itself goes back, so the event is
                    // consumed.
                    android.R.id.home -> { fragment.saveNotes(fragment.binding!!.notesInput.text.toString()) }
                    // Same confirmation as kind 0, but the yes listener is a DialogConfirmListener
                    // for this fragment, built with 3 instead of 1.
                    R.id.cancel -> {
                        val context = fragment.context
                        if (context != null) {
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle(R.string.exit)
                            builder.setMessage(R.string.are_you_sure)
                            builder.setPositiveButton(R.string.yes, DialogConfirmListener(fragment, 3))
                            builder.setNegativeButton(R.string.no, AlertButtonListener(0))
                            builder.create().show()
                        }
                    }
                    // After saving, the keyboard is hidden and the menu is rebuilt so onCreateMenu
                    // can read the fragment's current menuMode.
                    R.id.save -> {
                        fragment.saveNotes(fragment.binding!!.notesInput.text.toString())
                        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
                        val activity = fragment.activity
                        if (activity != null) {
                            activity.invalidateOptionsMenu()
                        }
                    }
                    // Edit focuses the notes input and requests the keyboard, without changing the
                    // menu.
                    R.id.edit -> {
                        fragment.binding!!.notesInput.requestFocus()
                        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(fragment.binding!!.notesInput, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
                return true
            }
            5 -> {
                val fragment = host as FilterFragment
                when (item.itemId) {
                    // Reset clears the selections in the filter view model. Up goes back through
                    // the navigation controller.
                    R.id.reset -> fragment.viewModel.clearSelections()
                    android.R.id.home -> NavHostFragment.findNavController(fragment).navigateUp()
                }
                return true
            }
            6 -> {
                when (item.itemId) {
                    // See all navigates with a SeeAllDirections action through
                    // Helpers.navigateWithAction. The filter item is not handled here, because its
                    // badge click listener covers it.
                    R.id.see_all -> {
                        val fragment = host as MyCollectionFragment
                        val action = SeeAllDirections()
                        Helpers.navigateWithAction(NavHostFragment.findNavController(fragment), action)
                    }
                }
                return true
            }
            else -> return (host as androidx.fragment.app.P_2).p()
        }
    }
}
