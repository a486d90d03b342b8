package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes

/** Crystal notes row for a single crystal id. */
internal suspend fun crystalNotesByIdFlow(
    collector: Y9.g_2,
    repository: LocalNotificationPreferencesDataSource,
    crystalId: String,
) {
    // "$0" stays a literal placeholder bound to crystalId, not a Kotlin string template.
    repository.realm
        .D(CrystalNotes::class, "crystalId == $0", crystalId)
        .b()
        .a()
        .b(FlowStage(collector, 5))
}
