/*
 * Streams all FavouriteCrystal objects, since TRUEPREDICATE matches every one: the results flow
 * emits the initial set and then each change into a FlowStage around the caller's collector.
 */
package app.notifications

import kotlinx.coroutines.flow.FlowCollector
import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.FavouriteCrystal

internal class AllFavouriteCrystalsFlowCollector(
    private val dataSource: RealmDataSource,
) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        dataSource.realm.query(
            FavouriteCrystal::class,
            "TRUEPREDICATE"
        ).find().asFlow().collect(
            FlowStage(collector, 8)
        )
    }
}
