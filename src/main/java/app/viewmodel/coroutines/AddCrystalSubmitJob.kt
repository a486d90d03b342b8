package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel

/**
 * Collects `formValidState` of [AddCrystalViewModel] with
 * [FormValidCollector].
 */
internal class AddCrystalSubmitJob(private val viewModel: AddCrystalViewModel) {
    /**
     * Coroutine body. The collected flow never completes, so this never
     * returns.
     */
    suspend fun run(): Nothing {
        // FormValidCollector is an object, so every run shares one collector instance.
        viewModel.formValidState.collect(FormValidCollector)
    }
}
