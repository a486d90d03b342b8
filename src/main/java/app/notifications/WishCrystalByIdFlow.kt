/*
 * Observes the first WishCrystal whose crystalId equals the given id and collects its object
 * changes through a FlowStage.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.WishCrystal

/** Wish crystal for a single crystal id. */
internal suspend fun wishCrystalByIdFlow(
    collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    repository: RealmStore,
    crystalId: String,
) {
    repository.realm
        .query(WishCrystal::class, "crystalId == $0", crystalId)
        .first()
        .asFlow()
        .collect(FlowStage(collector, 14))
}
