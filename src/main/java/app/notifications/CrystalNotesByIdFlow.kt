/*
 * Observes the first CrystalNotes row whose crystalId equals the given id and collects its object
 * changes through a FlowStage around the collector.
 */
package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes

/** Crystal notes row for a single crystal id. */
internal suspend fun crystalNotesByIdFlow(
    collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    repository: LocalNotificationPreferencesDataSource,
    crystalId: String,
) {
    repository.realm
        .query(CrystalNotes::class, "crystalId == $0", crystalId)
        .first()
        .asFlow()
        .collect(FlowStage(collector, 5))
}
