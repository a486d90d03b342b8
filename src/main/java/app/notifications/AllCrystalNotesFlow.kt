/*
 * Queries every CrystalNotes row (TRUEPREDICATE matches all rows), turns the results into a live
 * flow and collects it through a FlowStage built around the collector.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes

internal suspend fun allCrystalNotesFlow(
    collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    repository: LocalNotificationPreferencesDataSource,
) {
    repository.realm
        .query(CrystalNotes::class, "TRUEPREDICATE")
        .find()
        .asFlow()
        .collect(FlowStage(collector, 6))
}
