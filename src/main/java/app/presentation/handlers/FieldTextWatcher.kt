/*
 * Serves three text-watching roles from one TextWatcher, chosen by kind. Kind 0 pushes each edit
 * of an AddCrystalFragment field into its view model's nameInputFlow. Kind 1 refreshes a
 * SearchView's state on every change, and any other kind updates a TextInputLayout after editing.
 * beforeTextChanged does nothing for any kind.
 */
package app.presentation.handlers

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.SearchView
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import com.google.android.material.textfield.TextInputLayout
import search.SearchQueryListener

/**
 * target is cast according to kind, so a kind paired with the wrong view type throws on the first
 * text event.
 */
class FieldTextWatcher(val target: Any, val kind: Int) : TextWatcher {

    private fun onCharsChanged(start: Int, before: Int, count: Int, sequence: CharSequence?) {}
    private fun onCharsReplaced(start: Int, before: Int, count: Int, sequence: CharSequence?) {}
    private fun onCharsInserted(start: Int, before: Int, count: Int, sequence: CharSequence?) {}
    private fun onCharsRemoved(start: Int, before: Int, count: Int, sequence: CharSequence?) {}
    private fun onEditableChanged(editable: Editable?) {}
    private fun onEditableUpdated(editable: Editable?) {}

    override fun beforeTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(p1: Editable?) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {
                val layout = target as TextInputLayout
                // n runs only while r is set, and u only while placeholderEnabled is true. Both
                // receive the edited text.
                layout.t(!layout.E0, false)
                if (layout.r) layout.n(p1)
                if (layout.placeholderEnabled) layout.u(p1)
            }
        }
    }

    override fun onTextChanged(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
        when (kind) {
            0 -> {
                val model = (target as AddCrystalFragment).viewModel
                // A null sequence becomes the literal text "null" here, since toString is called
                // on a nullable value.
                val text = p1.toString()
                model.nameInputFlow.value = text
            }
            1 -> {
                val searchView = target as SearchView
                // The text is copied into i0 first because the emptiness check and the visibility
                // steps below read that stored value.
                searchView.i0 = searchView.w.text
                val empty = TextUtils.isEmpty(searchView.i0)
                searchView.x(!empty)
                val g0 = searchView.g0
                // 8 and 0 are View.GONE and View.VISIBLE. D stays hidden unless g0 holds, W is
                // false and the query is empty; in that case B is hidden and D is shown.
                var visibility = 8
                if (g0 && !searchView.W && empty) {
                    searchView.B.setVisibility(8)
                    visibility = 0
                }
                searchView.D.setVisibility(visibility)
                searchView.t()
                searchView.w()

                if (searchView.R != null) {
                    val isEqual = TextUtils.equals(p1, searchView.h0)
                    if (!isEqual) {
                        // The registered listener takes no action on a changed query.
                        val listener = searchView.R as SearchQueryListener
                        val query = p1!!.toString()
                    }
                }
                // h0 is updated last so the comparison above still sees the previous query. A null
                // p1 makes !! throw here.
                searchView.h0 = p1!!.toString()
            }
            else -> {}
        }
    }
}
