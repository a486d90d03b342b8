/*
 * Streams the first OwnedCrystal whose crystalId matches, bound as query argument $0, into the
 * collector through FlowStage with 12.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import kotlinx.coroutines.flow.FlowCollector

class OwnedCrystalByIdCollector(private val owner: RealmDataSource, private val crystalId: String) {
    suspend fun collect(scope: FlowCollector<Any?>) {
        val results = owner.realm.query(OwnedCrystal::class, "crystalId == $0", crystalId).first().asFlow()
        results.collect(FlowStage(scope, 12))
    }
}
