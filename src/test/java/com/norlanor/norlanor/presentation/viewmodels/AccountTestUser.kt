/*
 * Builds, in its constructor, a signed-in email account for view-model tests: it creates a random
 * unique address and a RealmManager, then an AuthRepository and an AuthTokenStore that share that
 * manager. It then signs in and writes the returned NorlanorUser into the synced realm. stored()
 * reads that record back.
 */
package com.norlanor.norlanor.presentation.viewmodels

import app.auth.AuthRepository
import app.common.AppSettings
import app.events.SyncClient
import app.realm.RealmManager
import app.shared.RealmBootstrap
import app.sync.SyncUserDataSource
import app.sync4.SyncNorlanorUserDataSource
import app.tokens.AuthTokenStore
import app.userdata.properties.Success
import com.google.firebase.FirebaseApp
import com.norlanor.norlanor.domain.models.userdata.NorlanorUser
import io.realm.kotlin.ext.query
import io.realm.kotlin.mongodb.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.UUID

/** A signed-in, unverified email user with its record in the synced realm. */
class AccountTestUser {
    val email = "${UUID.randomUUID()}@example.com"
    val manager: RealmManager
    val repository: AuthRepository
    val store: AuthTokenStore

    init {
        FirebaseApp.clearInstancesForTest()
        // Logs out any user an earlier test left on the realm App.
        runBlocking { App.create("YOUR_APP_ID").currentUser?.logOut() }
        manager = RealmManager(CoroutineScope(Dispatchers.Unconfined), SyncClient())
        repository = AuthRepository(RealmBootstrap(), AppSettings(manager))
        store = AuthTokenStore(SyncUserDataSource(manager), 23)
        runBlocking {
            repository.refreshSession().first()
            // The cast to Success throws if sign-in fails, so a failed sign-in aborts
            // construction.
            val user = (repository.signInWithEmail(email, "secret1").first() as Success).value as NorlanorUser
            SyncUserDataSource(manager).onSignIn()
            SyncNorlanorUserDataSource(store).addUser(user)
        }
    }

    /**
     * single() throws unless exactly one NorlanorUser is stored.
     */
    fun stored(): NorlanorUser = manager.syncedRealm!!.query<NorlanorUser>().find().single()
}
