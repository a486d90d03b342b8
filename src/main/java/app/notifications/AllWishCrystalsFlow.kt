package app.notifications

import app.di.viewmodel.FlowStage
import com.norlanor.norlanor.domain.models.userdata.WishCrystal

internal suspend fun allWishCrystalsFlow(
    collector: Y9.g_2,
    repository: RealmStore,
) {
    // TRUEPREDICATE matches every WishCrystal, so no filter is applied.
    repository.realm
        .D(WishCrystal::class, "TRUEPREDICATE")
        .a()
        .L()
        .b(FlowStage(collector, 15))
}
