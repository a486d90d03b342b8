package app.common

import app.realm.RealmManager
import app.sync.RealmSignOut
import app.userdata.properties.CollectionResult
import app.userdata.properties.Success
import io.realm.kotlin.mongodb.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The signed-in state of the Realm app. */
class AppSettings(val realmManager: RealmManager) {
    /** The signed-in Realm user, or null when signed out. */
    fun isSignedIn(): User? = realmManager.realmApp.currentUser

    fun currentUser(): User? = isSignedIn()

    /** Ends the Realm session: closes the synced realm and logs the user out. */
    fun delete(): Flow<CollectionResult<Unit>> = flow {
        RealmSignOut(realmManager).signOut()
        emit(Success(Unit))
    }
}
