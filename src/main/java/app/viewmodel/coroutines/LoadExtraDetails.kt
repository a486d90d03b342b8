package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlinx.coroutines.flow.first

suspend fun loadExtraDetails(viewModel: CrystalDetailViewModel) {

    // increment the stored click count, then keep observing it
    val currentClicks: Int = viewModel.getCrystalClicksUseCase().first()
    viewModel.setCrystalClicksUseCase(currentClicks + 1)

    // Suspends until the flow completes or the caller is cancelled, so nothing can follow this
    // call.
    viewModel.getCrystalClicksUseCase().collect(CrystalDetailCollector(viewModel, 3))
}
