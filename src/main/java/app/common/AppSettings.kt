package app.common

import app.realm.RealmManager
import io.realm.kotlin.mongodb.User

/** The signed-in state of the Realm app. */
class AppSettings(val realmManager: RealmManager) {
    /** The signed-in Realm user, or null when signed out. */
    fun isSignedIn(): User? = realmManager.realmApp.currentUser
}
