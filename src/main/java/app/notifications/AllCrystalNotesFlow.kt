package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.CrystalNotes

internal suspend fun allCrystalNotesFlow(
    collector: Y9.g_2,
    repository: LocalNotificationPreferencesDataSource,
) {
    // TRUEPREDICATE selects every CrystalNotes row, so no filter is applied.
    repository.realm
        .D(CrystalNotes::class, "TRUEPREDICATE")
        .a()
        .L()
        .b(FlowStage(collector, 6))
}
