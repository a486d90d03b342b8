package app.presentation.handlers

import app.ui.adapters.MixedListAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector whose kind picks the role: 1 hands each list of catalogue items to the grid's
 * adapter (CrystalCollectionStarter). The other kinds serve other screens.
 */
class CollectorAdapter(private val kind: Int, private val target: Any?, private val owner: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (target as MixedListAdapter).submitData(value as List<Any?>)
        }
    }
}
