package app.notifications

import io.realm.kotlin.Realm
import app.realm.RealmManager

/**
 * kind is accepted but both branches give the same realm.
 */
class RealmDataSource(realmManager: RealmManager, kind: Int) {
    // Both kinds use the same realm.
    val realm: Realm = when (kind) {
        1 -> realmManager.getRealm()
        else -> realmManager.getRealm()
    }
}
