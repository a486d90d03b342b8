/*
 * Turns a matching-result count into filter screen text. The value may be any Number and is
 * truncated to Int. Kind 0 shows or hides a pluralized results label; other kinds set the apply
 * button caption.
 */
package app.presentation.handlers

import android.view.View
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.fragments.FilterFragment
import kotlinx.coroutines.flow.FlowCollector

// kind 0 updates the results label, any other kind updates the apply button.
class FilterCountObserver(
    private val fragment: FilterFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val f = fragment
        val count = (value as Number).toInt()
        when (kind) {
            0 -> {
                // The label shows only when the count is below resultCount and is either nonzero
                // or at least one filter is active. With resultCount 40: count 12 shows it, count
                // 40 hides it, and count 0 hides it with no active filters but shows it with 2.
                if (count < f.viewModel.resultCount && (count != 0 || f.viewModel.activeFilterCountFlow.value != 0)) {
                    f.binding!!.textFilterResults.visibility = View.VISIBLE
                    f.binding!!.textFilterResults.text = f.requireContext().resources.getQuantityString(
                        R.plurals.filter_results, count, count
                    )
                } else {
                    f.binding!!.textFilterResults.visibility = View.GONE
                    // A hidden label has its text reset to a fixed string resource.
                    f.binding!!.textFilterResults.text = f.getString(2132017909)
                }
            }
            else -> {
                // Counts above zero are formatted into the caption; zero and negative counts use
                // the plain caption.
                f.binding!!.applyButton.text = if (count > 0) {
                    f.getString(R.string.reading_bottomsheet_confirm_with_count, count)
                } else {
                    f.getString(R.string.reading_bottomsheet_confirm)
                }
            }
        }
    }
}
