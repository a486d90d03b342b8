package app.notifications

import app.realm.RealmManager

/**
 * Every variant, listed or not, yields the same manager realm.
 */
internal class RealmStore(realmManager: RealmManager, variant: Int) {
    // Every variant reads the same realm from the manager.
    val realm: W7.d0_2 = when (variant) {
        1 -> realmManager.realm
        2 -> realmManager.realm
        else -> realmManager.realm
    }
}
