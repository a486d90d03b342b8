/*
 * Collects a live flow of every WishCrystal row, with TRUEPREDICATE matching all of them, from the
 * RealmStore's realm through a FlowStage around the collector.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.WishCrystal

internal suspend fun allWishCrystalsFlow(
    collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    repository: RealmStore,
) {
    repository.realm
        .query(WishCrystal::class, "TRUEPREDICATE")
        .find()
        .asFlow()
        .collect(FlowStage(collector, 15))
}
