/*
 * Collects each account emission into a StateObserver built from the view model and 3.
 */
package app.viewmodel.coroutines

import app.presentation.handlers.StateObserver
import com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel

suspend fun observeAccountState(viewModel: EditAccountViewModel) {
    viewModel.getAccountUseCase().collect(StateObserver(viewModel, 3))
}
