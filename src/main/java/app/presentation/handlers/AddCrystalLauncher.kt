package app.presentation.handlers

import androidx.lifecycle.k
import app.ui.adapters.MixedListAdapter
import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment
import kotlinx.coroutines.CoroutineScope

class AddCrystalLauncher(
    val fragment: AddCrystalFragment,
    val filter: MixedListAdapter
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. Collection runs in the block handed to the view lifecycle
     * owner.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The tag flow is a state flow, so its collection never completes
        fragment.viewLifecycleOwner.k {
            fragment.viewModel.tagSource.collect(FilterFlowCollector(filter, 4))
        }
    }
}
