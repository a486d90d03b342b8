package app.viewmodel.coroutines

import app.sync.SyncRepositoryImpl
import app.sync3.AllCrystalsFlowSuspend
import com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel

/**
 * Collects every crystal from the sync data source and hands each emission to the collector with
 * mode 1; suspends for as long as the flow keeps emitting.
 */
suspend fun loadMyCollectionContinuation(
    viewModel: MyCollectionViewModel
) {
    // Throws ClassCastException if the data source is any other implementation.
    val dtoRepository = viewModel.repository.holder.dataSource as SyncRepositoryImpl
    Y9.h(AllCrystalsFlowSuspend(dtoRepository, null), 1)
        .collect(MyCollectionCollector(viewModel, 1))
}
