package app.viewmodel.coroutines

import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel
import kotlinx.coroutines.flow.first

internal class CrystalDetailCheckCoroutine(
    private val viewModel: CrystalDetailViewModel
) {
    suspend operator fun invoke() {
        // A missing result counts as not signed in, so the value is never null.
        viewModel.imageList.value = viewModel.userSession.signedIn().first().data ?: false
    }
}
