/*
 * Streams the first FavouriteCrystal whose crystalId matches, emitting its initial state and each
 * later change, including while none matches, into a FlowStage wrapped around the caller's
 * collector.
 */
package app.notifications

import kotlinx.coroutines.flow.FlowCollector
import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal

internal class FavouriteCrystalFlowCollector(
    private val dataSource: RealmDataSource,
    private val crystalId: String,
) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        dataSource.realm.query(
            FavouriteCrystal::class,
            "crystalId == ${"$"}0",
            crystalId
        ).first().asFlow().collect(
            FlowStage(collector, 7)
        )
    }
}
