/*
 * Builds an AllCrystalsFlowSuspend from the repository's prefs, wraps it in a ColdFlow and
 * collects it with FilterResultHandler kind 0. The prefs cast throws ClassCastException if prefs
 * is another type.
 */
package app.viewmodel.coroutines

import app.flow.ColdFlow
import app.sync.SyncNotifPrefsDataSource
import app.sync3.AllCrystalsFlowSuspend
import com.norlanor.norlanor.presentation.viewmodels.FilterViewModel

class FilterLoadJob(private val viewModel: FilterViewModel) {
    suspend operator fun invoke() {
        val source = viewModel.repository.source
        val prefs = source.prefs
        val allCrystalsFlow = AllCrystalsFlowSuspend(prefs as SyncNotifPrefsDataSource, null)
        val coldFlow = ColdFlow(allCrystalsFlow, 1)
        val handler = FilterResultHandler(viewModel = viewModel, kind = 0)
        coldFlow.collect(handler)
    }
}
