package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.WishCrystal

/** Wish crystal for a single crystal id. */
internal suspend fun wishCrystalByIdFlow(
    collector: Y9.g_2,
    repository: RealmStore,
    crystalId: String,
) {
    // "$0" is a query placeholder bound to crystalId. Kotlin leaves "$0" literal because a digit
    // cannot start a template name.
    repository.realm
        .D(WishCrystal::class, "crystalId == $0", crystalId)
        .b()
        .a()
        .b(FlowStage(collector, 14))
}
