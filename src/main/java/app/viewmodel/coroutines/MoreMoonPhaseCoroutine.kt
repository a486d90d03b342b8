/*
 * Collects the settings handlers' moon phase flow for the given phase into a MoreUserCollector
 * built with 4, until that flow ends.
 */
package app.viewmodel.coroutines

import com.norlanor.norlanor.domain.models.MoonPhase
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel

internal class MoreMoonPhaseCoroutine(
    private val viewModel: MoreViewModel,
    private val moonPhase: MoonPhase
) {
    suspend operator fun invoke() {
        viewModel.settingsStore.handlers.moonPhases(moonPhase).collect(
            MoreUserCollector(viewModel, 4)
        )
    }
}
