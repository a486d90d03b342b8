package app.notifications

import app.realm.RealmManager

/**
 * Every variant, listed or not, yields the same manager realm.
 */
internal class RealmStore(realmManager: RealmManager, variant: Int) {
    // Every variant reads the same realm from the manager.
    val realm: io.realm.kotlin.Realm = when (variant) {
        1 -> realmManager.getRealm()
        2 -> realmManager.getRealm()
        else -> realmManager.getRealm()
    }
}
