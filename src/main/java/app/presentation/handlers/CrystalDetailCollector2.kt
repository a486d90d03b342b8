/*
 * A suspend function object. On each call it builds a CrystalDetailObserver from the fragment and
 * the value 12, then passes that observer to viewModel.events.b.
 */
package app.presentation.handlers

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment
import kotlinx.coroutines.CoroutineScope

class CrystalDetailCollector2(
    val fragment: CrystalDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val observer = CrystalDetailObserver(
            fragment,
            12
        )
        viewModel.events.b(observer)
    }
}
