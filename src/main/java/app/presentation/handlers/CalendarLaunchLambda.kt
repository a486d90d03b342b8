/*
 * Passes v() and a block to W_2.k. Inside the block, FlowCombiner joins the view model's
 * selectedDate and dayEntries flows through a CombineTransformLambda and feeds the result into a
 * FragmentFlowCollector bound to this fragment.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CalendarFragment
import combining.FlowCombiner
import transforms.TransformLambda

suspend fun CalendarFragment.launchCalendarCollection() {
    val fragment = this
    val owner = fragment.v()
    androidx.lifecycle.W_2.k(owner) {
        val datesModel = fragment.viewModel
        // Both names point to the same viewModel and only label which flow each one supplies.
        val entriesModel = fragment.viewModel
        val transform = CombineTransformLambda(3, null, 1)
        val collector = FragmentFlowCollector(fragment, 2)
        val flows = arrayOf(datesModel.selectedDate, entriesModel.dayEntries)
        FlowCombiner.combineInto(collector, TransformLambda(transform, null, 3), flows)
    }
}
