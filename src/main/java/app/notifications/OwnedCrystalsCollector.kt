/*
 * Runs a query for all OwnedCrystal objects once with find(). It then collects the flow of that
 * result list into the collector through FlowStage with 13.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.OwnedCrystal
import kotlinx.coroutines.flow.FlowCollector

class OwnedCrystalsCollector(private val owner: RealmDataSource) {
    suspend fun collect(scope: FlowCollector<Any?>) {
        val results = owner.realm.query(OwnedCrystal::class, "TRUEPREDICATE").find()
        results.asFlow().collect(FlowStage(scope, 13))
    }
}
